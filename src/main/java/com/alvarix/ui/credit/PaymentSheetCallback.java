/*
 * Holds a modifier, a size, dismiss and result callbacks and two p_2 holders. When invoked with
 * one argument, it forwards them, plus that argument cast to s_2, to paymentSheetContent. The
 * forwarding order is stateHolder, otherStateHolder, size, modifier, onResult, onDismiss, which
 * differs from the constructor's order.
 */
package com.alvarix.ui.credit;

import f1.p_2;

import h1.t_2;

import kotlin.jvm.functions.Function1;

import r0.s_2;

public final class PaymentSheetCallback implements Function1 {
    public final p_2 stateHolder;
    public final p_2 otherStateHolder;
    public final float size;
    public final t_2 modifier;
    public final Function1 onResult;
    public final Qd.a_2 onDismiss;

    /**
     * The constructor takes modifier and size first and the two holders last.
     */
    public PaymentSheetCallback(t_2 modifier, float size, Qd.a_2 onDismiss, Function1 onResult, p_2 stateHolder, p_2 otherStateHolder) {
        this.stateHolder = stateHolder;
        this.otherStateHolder = otherStateHolder;
        this.size = size;
        this.modifier = modifier;
        this.onResult = onResult;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object scope) {
        return SelectPaymentDialogKt$SelectPaymentDialog$4$1.paymentSheetContent(this.stateHolder, this.otherStateHolder, this.size, this.modifier, this.onResult, this.onDismiss, (s_2) scope);
    }
}
