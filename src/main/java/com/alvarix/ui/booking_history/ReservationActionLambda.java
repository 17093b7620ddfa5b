/*
 * Wraps a reservation action as a no-argument callable: invoke passes the stored Qd.d_2 and
 * Reservation to BookingHistoryTabKt.onCancelClick when kind is 0, and to onBookAgainClick for any
 * other kind, returning that call's result.
 */
package com.alvarix.ui.booking_history;

import com.alvarix.model.Reservation;

public final class ReservationActionLambda implements Qd.a_2 {
    public final Qd.d_2 state;
    public final Reservation reservation;
    public final int kind;

    public ReservationActionLambda(Qd.d_2 state, Reservation reservation, int kind) {
        this.kind = kind;
        this.state = state;
        this.reservation = reservation;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return BookingHistoryTabKt.onCancelClick(state, reservation);
            default: return BookingHistoryTabKt.onBookAgainClick(state, reservation);
        }
    }

}
