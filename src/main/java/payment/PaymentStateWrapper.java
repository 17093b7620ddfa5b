/*
 * Immutable holder for one ActionHolder reference, fixed once in the constructor.
 */
package payment;

public final class PaymentStateWrapper {
    public final com.alvarix.ui.payment.ActionHolder actionHolder;

    public PaymentStateWrapper(com.alvarix.ui.payment.ActionHolder actionHolder) {
        this.actionHolder = actionHolder;
    }
}
