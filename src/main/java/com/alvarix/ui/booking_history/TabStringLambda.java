/*
 * One-argument callable over a stored b0_2: kind 0 treats the argument as a String for
 * updateInstructionsText, and any other kind unboxes it as a Boolean for onRefreshChanged. A null
 * argument in the Boolean branch throws NullPointerException when unboxed.
 */
package com.alvarix.ui.booking_history;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class TabStringLambda implements Function1 {
    public final b0_2 state;
    public final int kind;

    public TabStringLambda(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: return CancelBookingKt$CancelBooking$1$1.updateInstructionsText(state, (String) p1);
            default: return BookingHistoryTabKt.onRefreshChanged(state, ((Boolean) p1).booleanValue());
        }
    }

}
