/*
 * Captures an r_2 value and an OrderHistory, and on a no-argument call hands both to one of three
 * order-list helpers selected by index.
 */
package com.alvarix.ui.order_history;

import Qd.a_2;

import com.alvarix.model.OrderHistory;

import i3.r_2;

public final class OrderHistoryDeferredAction implements a_2 {
    public final int caseIndex;
    public final r_2 state;
    public final OrderHistory history;
    public OrderHistoryDeferredAction(r_2 state, int caseIndex, OrderHistory history) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.history = history;
    }
    @Override
    public final Object invoke() {
        // Index 0 reaches onOrderClick, 1 reaches onReceiptClick, and every other index reaches
        // navigateToTrackOrder, so an unexpected index is not rejected.
        switch (this.caseIndex) {
            case 0:
                return UpcomingOrderListKt$UpComingList$3.onOrderClick(state, history);
            case 1:
                return PreviousOrderListKt.onReceiptClick(state, history);
            default:
                return UpcomingOrderListKt.navigateToTrackOrder(state, history);
        }
    }
}
