/*
 * Declares the shared step instance updateCard, which carries three named navigation arguments in
 * the order payment_details, is_billing_update_flow and billing_update_cvc, each made by
 * ArgumentFactory from an ArgumentSpec.
 */
package app.payment.flow;

import app.payment.ui2.ArgumentFactory;

import java.util.List;

public final class UpdateCardStep extends Step {
    public static final UpdateCardStep updateCard = new UpdateCardStep("updateCard", CollectionsUtil.CollectionUtils2.listOf(new navigation.NamedArgument[]{ArgumentFactory.namedArgument(new ArgumentSpec(1), "payment_details"), ArgumentFactory.namedArgument(new ArgumentSpec(2), "is_billing_update_flow"), ArgumentFactory.namedArgument(new ArgumentSpec(3), "billing_update_cvc")}));

    /**
     * All UpdateCardStep objects compare equal, so the parameter list plays no part in equality or
     * in the constant hash.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateCardStep)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1842590304;
    }

    @Override
    public final String toString() {
        return "UpdateCard";
    }

    public UpdateCardStep(String str, List list) {
        super(str, list);
    }
}
