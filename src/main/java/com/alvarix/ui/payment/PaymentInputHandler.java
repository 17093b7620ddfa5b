/*
 * One-argument callbacks for payment input. Variants 0 to 2 forward a new String for card number,
 * expiry or CVC, variant 3 forwards a Boolean, and the default forwards a y_2 result. The captured
 * argument is a b0_2 for the first four variants and a Context for the default.
 */
package com.alvarix.ui.payment;

import Jb.y_2;

import S0.b0_2;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class PaymentInputHandler implements Function1 {
    // Selects which lambda body runs on invoke.
    public final int variant;
    /**
     * Typed as Object because its meaning depends on the variant, so a mismatch shows up only as a
     * ClassCastException when invoke runs.
     */
    public final Object argument;

    public PaymentInputHandler(int variant, Object argument) {
        this.variant = variant;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return AddPaymentCardBottomSheetKt$AddPaymentCardBottomSheet$6$1.onCardNumberChange((b0_2) this.argument, (String) obj);
            case 1:
                return AddPaymentCardBottomSheetKt$AddPaymentCardBottomSheet$6$1.onExpiryChange((b0_2) this.argument, (String) obj);
            case 2:
                return AddPaymentCardBottomSheetKt$AddPaymentCardBottomSheet$6$1.onCvcChange((b0_2) this.argument, (String) obj);
            case 3:
                // The Boolean stays boxed, so no unboxing happens here and a null argument is
                // passed on unchanged.
                return AddPaymentCardBottomSheetKt$AddPaymentCardBottomSheet$6$1$1$1$2$1$9$1.onCheckedChange((b0_2) this.argument, (Boolean) obj);
            default:
                // Every variant from 4 upward, and every negative one, lands here.
                return PaymentScreenKt.onPaymentResult((Context) this.argument, (y_2) obj);
        }
    }
}
