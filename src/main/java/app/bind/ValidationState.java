/*
 * Contract for a validation result: its message, error and enabled flags, its validity, and a
 * check over two flags.
 */
package app.bind;

public interface ValidationState {
    MessageArgs getMessage();

    boolean isError();

    boolean isEnabled();

    boolean isValid();

    boolean validate(boolean z, boolean z2);
}
