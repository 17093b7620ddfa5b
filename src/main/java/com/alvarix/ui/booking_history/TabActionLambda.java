/*
 * Turns one of four BookingHistoryTabKt calls on a stored b0_2 into a no-argument callable: kind 0
 * calls toggleDetailsVisibility, 1 markRefreshing, 2 resetCancelDialog and any other kind
 * resetCancelFlag.
 */
package com.alvarix.ui.booking_history;

import S0.b0_2;

public final class TabActionLambda implements Qd.a_2 {
    public final b0_2 state;
    public final int kind;

    public TabActionLambda(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return BookingHistoryTabKt.toggleDetailsVisibility(state);
            case 1: return BookingHistoryTabKt.markRefreshing(state);
            case 2: return BookingHistoryTabKt.resetCancelDialog(state);
            default: return BookingHistoryTabKt.resetCancelFlag(state);
        }
    }

}
