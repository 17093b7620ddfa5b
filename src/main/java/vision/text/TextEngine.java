/*
 * Contract that OnDeviceTextDetector drives: load may throw j8.a_2, then release, and detect once
 * per image.
 */
package vision.text;

public interface TextEngine {
    void load() throws j8.a_2;

    void release();

    u8.d_2 detect(s8.a_2 image);
}
