/*
 * Wraps one of three calls as a no-argument callable over one Object field. Kinds 0 and 1 cast
 * state to z_2 for isActiveTabSelected or isCompletedTabSelected, and other kinds cast it to
 * Qd.a_2 for invokeDismiss, so a mismatched type fails only on invoke.
 */
package com.alvarix.ui.booking_history;

import u0.z_2;

public final class TabCallbackLambda implements Qd.a_2 {
    public final int kind;
    public final Object state;

    public TabCallbackLambda(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return BookingHistoryTabKt.isActiveTabSelected((z_2) state);
            case 1: return BookingHistoryTabKt.isCompletedTabSelected((z_2) state);
            default: return CancelBookingKt$CancelBooking$1$1.invokeDismiss((Qd.a_2) state);
        }
    }

}
