/*
 * No-argument callable that forwards a stored y_2 and z_2 to scrollToActivePage when kind is 0, or
 * to scrollToCompletedPage otherwise, and returns that call's result. Both objects are fixed at
 * construction, so each instance always passes the same pair.
 */
package com.alvarix.ui.booking_history;

import ce.y_2;

import u0.z_2;

public final class TabItemLambda implements Qd.a_2 {
    public final y_2 item;
    public final z_2 state;
    public final int kind;

    public TabItemLambda(y_2 item, z_2 state, int kind) {
        this.kind = kind;
        this.item = item;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return BookingHistoryTabKt$BookingHistoryTab$6.scrollToActivePage(item, state);
            default: return BookingHistoryTabKt$BookingHistoryTab$6.scrollToCompletedPage(item, state);
        }
    }

}
