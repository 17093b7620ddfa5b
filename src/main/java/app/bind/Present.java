/*
 * Shared singleton Option that reports present; every other answer comes from Option.
 */
package app.bind;

public final class Present extends Option {
    public static final Present INSTANCE = new Present();

    @Override
    public final boolean isPresent() {
        return true;
    }
}
