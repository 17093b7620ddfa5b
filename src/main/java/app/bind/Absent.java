/*
 * Shared singleton Option that reports not present; every other answer comes from Option.
 */
package app.bind;

public final class Absent extends Option {
    public static final Absent INSTANCE = new Absent();

    @Override
    public final boolean isPresent() {
        return false;
    }
}
