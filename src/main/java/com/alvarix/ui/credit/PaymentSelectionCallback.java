/*
 * Routes a one-argument invoke by variant. Variant 0 passes target as b0_2 and the value as a
 * String to onTextChange. Variant 1 passes target as b0_2 and the value as a PaymentMethod to
 * selectPaymentMethod. Any other variant passes target as p_2 and the value as an ArrayList to
 * updatePaymentMethods.
 */
package com.alvarix.ui.credit;

import S0.b0_2;

import com.alvarix.model.PaymentMethod;

import f1.p_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PaymentSelectionCallback implements Function1 {
    // Selects which callback the call is forwarded to.
    public final int variant;
    public final Object target;

    /**
     * Neither target nor the later invoke argument is type-checked here, so the caller must pair
     * each variant with the matching types.
     */
    public PaymentSelectionCallback(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return CreditScreenKt$CreditScreen$6$2$1$1$1$1$1$2$1$2.onTextChange((b0_2) this.target, (String) value);
            case 1:
                return CreditScreenKt.selectPaymentMethod((b0_2) this.target, (PaymentMethod) value);
            default:
                return SelectPaymentDialogKt.updatePaymentMethods((p_2) this.target, (ArrayList) value);
        }
    }
}
