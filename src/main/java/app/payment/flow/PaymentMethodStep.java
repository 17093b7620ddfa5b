/*
 * Declares the shared step instance paymentMethod, named "paymentMethod" and built through Step
 * with an empty parameter list.
 */
package app.payment.flow;

public final class PaymentMethodStep extends Step {
    public static final PaymentMethodStep paymentMethod = new PaymentMethodStep("paymentMethod");

    /**
     * Equality depends only on the class and never on name, so any two PaymentMethodStep objects
     * match and share the constant hash below.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentMethodStep)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 818478656;
    }

    @Override
    public final String toString() {
        return "PaymentMethod";
    }

    public PaymentMethodStep(String str) {
        super(str);
    }
}
