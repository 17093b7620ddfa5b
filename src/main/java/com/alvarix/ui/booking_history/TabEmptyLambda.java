/*
 * A stateless callable that returns BookingHistoryTabKt.pageCount on every call.
 */
package com.alvarix.ui.booking_history;

public final class TabEmptyLambda implements Qd.a_2 {
    @Override
    public final Object invoke() {
        return BookingHistoryTabKt.pageCount();
    }

}
