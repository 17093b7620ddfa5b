/*
 * Immutable pair of the text engine factory and the n8.d_2 detection mode, both set at
 * construction.
 */
package vision.text;

public final class DetectorHolder {
    public final OnDeviceTextEngineFactory TEXT_ENGINE_FACTORY;
    public final n8.d_2 MODE;

    public DetectorHolder(OnDeviceTextEngineFactory factory, n8.d_2 detectionMode) {
        this.TEXT_ENGINE_FACTORY = factory;
        this.MODE = detectionMode;
    }
}
