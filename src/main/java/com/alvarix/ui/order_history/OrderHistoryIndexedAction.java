/*
 * Applies one of five helpers to a single captured b0_2 value when called with no arguments.
 */
package com.alvarix.ui.order_history;

import Qd.a_2;

import S0.b0_2;

public final class OrderHistoryIndexedAction implements a_2 {
    public final int caseIndex;
    public final b0_2 state;
    public OrderHistoryIndexedAction(b0_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        // Indexes 0 and 1 go to the two dismiss helpers in OrderHistoryTabKt$OrderHistoryTab$3, 2
        // and 3 go to PreviousOrderListKt, and every other value goes to setRefreshing.
        switch (this.caseIndex) {
            case 0:
                return OrderHistoryTabKt$OrderHistoryTab$3.dismissRestaurantCloseDialog(state);
            case 1:
                return OrderHistoryTabKt$OrderHistoryTab$3.dismissClearCartDialog(state);
            case 2:
                return PreviousOrderListKt.onDismissDialog(state);
            case 3:
                return PreviousOrderListKt.onRefreshRequested(state);
            default:
                return UpcomingOrderListKt.setRefreshing(state);
        }
    }
}
