/*
 * Zero-argument callbacks that bind a Function1 and a PaymentMethod at construction and later pass
 * both to one of two PaymentScreenKt handlers. Variant 0 runs the click handler, and any other
 * value runs the action handler.
 */
package com.alvarix.ui.payment;

import Qd.a_2;

import com.alvarix.model.PaymentMethod;

import kotlin.jvm.functions.Function1;

public final class PaymentMethodAction implements a_2 {
    // Selects which lambda body runs on invoke.
    public final int variant;
    public final Function1 callback;
    public final PaymentMethod paymentMethod;

    public PaymentMethodAction(Function1 callback, PaymentMethod paymentMethod, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final Object invoke() {
        // Both branches take the same two captured values; only the receiving handler differs.
        switch (this.variant) {
            case 0:
                return PaymentScreenKt.onPaymentMethodClick(this.callback, this.paymentMethod);
            default:
                return PaymentScreenKt.onPaymentMethodAction(this.callback, this.paymentMethod);
        }
    }
}
