/*
 * Zero-argument callbacks that pass one captured b0_2 value to one of seven static handlers across
 * the add-card sheet, payment screen and card list dialog, chosen by the variant. Variants 0, 4, 5
 * and 6 reach dismiss-request handlers, and variants 1 to 3 reach click handlers.
 */
package com.alvarix.ui.payment;

import Qd.a_2;

import S0.b0_2;

public final class PaymentStateAction2 implements a_2 {
    // Selects which lambda body runs on invoke.
    public final int variant;
    public final b0_2 state;

    public PaymentStateAction2(b0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every branch receives the same single value; only the target handler changes.
        switch (this.variant) {
            case 0:
                return AddPaymentCardBottomSheetKt$AddPaymentCardBottomSheet$6$1.onDismissRequest(this.state);
            case 1:
                return AddPaymentCardBottomSheetKt$AddPaymentCardBottomSheet$6$1$1$1$2$1$7$1$4.onClick(this.state);
            case 2:
                return PaymentScreenKt$PaymentScreen$6$1$1$1$3$1$2.onClick(this.state);
            case 3:
                return StripeCardListDialogKt$StripeCardListDialog$5$1$1$1$3$1.onCardClick(this.state);
            case 4:
                return AddPaymentCardBottomSheetKt.onDismissRequest(this.state);
            case 5:
                return PaymentScreenKt.onDismissRequest(this.state);
            // Variant 6 and any value outside 0 to 5, including negatives, reach the card list
            // dialog's dismiss handler.
            default:
                return StripeCardListDialogKt.onDismissRequest(this.state);
        }
    }
}
