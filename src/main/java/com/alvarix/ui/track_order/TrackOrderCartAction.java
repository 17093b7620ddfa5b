/*
 * Adapts a one-argument callback to two cart handlers in TrackOrderKt. Each call passes the
 * captured cartOwner, historyCart and both b0_2 values together with the integer received. Kind 0
 * picks onCartItemAction, and every other kind picks onCartItemAltAction.
 */
package com.alvarix.ui.track_order;

import S0.b0_2;

import com.alvarix.model.HistoryCart;

import kotlin.jvm.functions.Function1;

public final class TrackOrderCartAction implements Function1 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final R1.g_2 cartOwner;
    public final HistoryCart historyCart;
    public final b0_2 firstState;
    public final b0_2 secondState;

    public TrackOrderCartAction(R1.g_2 cartOwner, HistoryCart historyCart, b0_2 firstState, b0_2 secondState, int i) {
        this.kind = i;
        this.cartOwner = cartOwner;
        this.historyCart = historyCart;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The argument must be a non-null Integer: another type throws ClassCastException and null
        // throws NullPointerException on unboxing, before either handler runs.
        int value = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return TrackOrderKt.onCartItemAction(this.cartOwner, this.historyCart, this.firstState, this.secondState, value);
            default:
                return TrackOrderKt.onCartItemAltAction(this.cartOwner, this.historyCart, this.firstState, this.secondState, value);
        }
    }
}
