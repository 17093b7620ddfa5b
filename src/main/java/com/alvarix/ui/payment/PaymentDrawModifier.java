/*
 * One-argument callback for the card list dialog that draws the selection. It passes the captured
 * p_2 target, size and state together with the s_2 value received at call time.
 */
package com.alvarix.ui.payment;

import S0.b0_2;

import f1.p_2;

import kotlin.jvm.functions.Function1;

import r0.s_2;

public final class PaymentDrawModifier implements Function1 {
    public final p_2 target;
    public final float size;
    public final b0_2 state;

    public PaymentDrawModifier(float size, b0_2 state, p_2 target) {
        this.target = target;
        this.size = size;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-s_2 argument fails at this cast.
        return StripeCardListDialogKt$StripeCardListDialog$5$1$1$1$3$1.drawSelection(this.target, this.size, this.state, (s_2) obj);
    }
}
