/*
 * IllegalArgumentException subtype that carries only a message, with no cause.
 */
package app.payment.flow;

public final class InvalidArgumentError extends java.lang.IllegalArgumentException {

    public InvalidArgumentError(String message) {
        super(message);
    }
}
