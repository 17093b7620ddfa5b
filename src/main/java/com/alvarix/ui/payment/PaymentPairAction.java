/*
 * Zero-argument callbacks holding two untyped values. They are cast to b0_2 for variant 0, or to
 * a_2 for any other variant, before being passed to that variant's click handler.
 */
package com.alvarix.ui.payment;

import Qd.a_2;

import S0.b0_2;

public final class PaymentPairAction implements a_2 {
    // Selects which lambda body runs on invoke.
    public final int variant;
    /**
     * Both values must match the types the chosen variant expects; only the casts in invoke check
     * this.
     */
    public final Object first;
    public final Object second;

    public PaymentPairAction(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AddPaymentCardBottomSheetKt$AddPaymentCardBottomSheet$6$1$1$1$2$1$6.onClick((b0_2) this.first, (b0_2) this.second);
            default:
                return PaymentScreenKt$PaymentScreen$6$1$1$1$3$1$1$1$1$2.onClick((a_2) this.first, (a_2) this.second);
        }
    }
}
