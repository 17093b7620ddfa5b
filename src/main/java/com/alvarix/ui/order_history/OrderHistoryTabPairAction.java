/*
 * Captures two untyped values and, on a no-argument call, sends them to a tab-click helper or an
 * order-click helper by index.
 */
package com.alvarix.ui.order_history;

import Qd.a_2;
import Qd.d_2;

import ce.y_2;

import com.alvarix.model.OrderHistory;

import u0.z_2;

public final class OrderHistoryTabPairAction implements a_2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public OrderHistoryTabPairAction(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }
    @Override
    public final Object invoke() {
        // Indexes 0 and 1 cast the pair to y_2 and z_2 for the upcoming and previous tab clicks.
        // Any other index treats them as a d_2 and an OrderHistory for onOrderClick.
        switch (this.caseIndex) {
            case 0:
                return OrderHistoryTabKt$OrderHistoryTab$3.onUpcomingTabClick((y_2) first, (z_2) second);
            case 1:
                return OrderHistoryTabKt$OrderHistoryTab$3.onPreviousTabClick((y_2) first, (z_2) second);
            default:
                return PreviousOrderListKt$PreviousList$3.onOrderClick((d_2) first, (OrderHistory) second);
        }
    }
}
