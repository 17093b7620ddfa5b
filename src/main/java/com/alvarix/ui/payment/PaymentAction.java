/*
 * Zero-argument callbacks that pass a wrapped a_2 action to one of three static close or back
 * handlers across the payment screens, picked by the variant.
 */
package com.alvarix.ui.payment;

import Qd.a_2;

public final class PaymentAction implements a_2 {
    // Selects which lambda body runs on invoke.
    public final int variant;
    public final a_2 action;

    public PaymentAction(int variant, a_2 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AddPaymentCardBottomSheetKt$AddPaymentCardBottomSheet$6$1.onCloseClick(this.action);
            case 1:
                return PaymentScreenKt$PaymentScreen$6$1.onBackClick(this.action);
            // Variant 2 and every other value outside 0 and 1, negatives included, reach the card
            // list dialog's close handler.
            default:
                return StripeCardListDialogKt$StripeCardListDialog$5$1.onCloseClick(this.action);
        }
    }
}
