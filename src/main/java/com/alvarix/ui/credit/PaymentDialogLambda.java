/*
 * Forwards a no-argument invoke to one of two functions by variant. Variant 0 passes target, cast
 * to r_2, to navigateBack; any other variant passes it, cast to Qd.a_2, to dismissSheet.
 */
package com.alvarix.ui.credit;

import i3.r_2;

public final class PaymentDialogLambda implements Qd.a_2 {
    // Selects which callback the call is forwarded to.
    public final int variant;
    public final Object target;

    /**
     * target is stored without a type check, so a target that does not match the variant fails
     * only at invoke, with ClassCastException.
     */
    public PaymentDialogLambda(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CreditScreenKt$CreditScreen$6$1.navigateBack$lambda$5((r_2) this.target);
            default:
                return SelectPaymentDialogKt$SelectPaymentDialog$4$1.dismissSheet$lambda$11((Qd.a_2) this.target);
        }
    }
}
