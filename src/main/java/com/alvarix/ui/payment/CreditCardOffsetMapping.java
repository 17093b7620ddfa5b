/*
 * Implements G_2 for payment card text fields. It sends the incoming g_2 text, together with a
 * stored r_2 offset mapping, to either the card-number or the expiry transformation, chosen by the
 * variant.
 */
package com.alvarix.ui.payment;

import R1.g_2;

import W1.E_2;
import W1.G_2;
import W1.r_2;

public final class CreditCardOffsetMapping implements G_2 {
    // Selects which transformation runs.
    public final int variant;
    /**
     * Must be the concrete mapping class that matches the variant, because the method narrows it
     * with a cast before delegating.
     */
    public final r_2 offsetMapping;

    public CreditCardOffsetMapping(r_2 offsetMapping, int variant) {
        this.variant = variant;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public final E_2 a(g_2 text) {
        switch (this.variant) {
            case 0:
                return AddPaymentCardBottomSheetKt$AddPaymentCardBottomSheet$6$1.transformCardNumber((AddPaymentCardBottomSheetKt$AddPaymentCardBottomSheet$6$1$1$1$2$1$creditCardOffsetMapping$1) this.offsetMapping,
                        text);
            // Any variant other than 0 takes the expiry path.
            default:
                return AddPaymentCardBottomSheetKt$AddPaymentCardBottomSheet$6$1.transformExpiry((AddPaymentCardBottomSheetKt$AddPaymentCardBottomSheet$6$1$1$1$2$1$creditCardMMOffsetMapping$1) this.offsetMapping,
                        text);
        }
    }
}
