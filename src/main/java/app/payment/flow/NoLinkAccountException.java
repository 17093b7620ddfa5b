/*
 * IllegalStateException whose no-argument form carries the message "No Link account found"; the
 * other forms take a message and an optional cause.
 */
package app.payment.flow;

public final class NoLinkAccountException extends IllegalStateException {
    public static final int ERROR_CODE = 0;

    public NoLinkAccountException() {
        super("No Link account found");
    }

    public NoLinkAccountException(String message) {
        super(message);
    }

    public NoLinkAccountException(String message, Throwable cause) {
        super(message, cause);
    }
}
