/*
 * A stateless one-argument function whose index selects both the helper and the cast applied to
 * the argument.
 */
package com.alvarix.ui.order_history;

import i3.K_2;
import i3.X_2;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class OrderHistoryIndexedFunction implements Function1 {
    public final int caseIndex;
    public OrderHistoryIndexedFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke(Object p0) {
        // Indexes 3 and 4 need an Integer for itemKey, and the default needs a Boolean. For
        // example, index 2 with an X_2 calls configurePopUpTo, while the same X_2 at index 3
        // throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return OrderHistoryTabKt$OrderHistoryTab$3.disableGraphicsLayer((C_2) p0);
            case 1:
                return OrderHistoryTabKt.configureNavOptions((K_2) p0);
            case 2:
                return OrderHistoryTabKt.configurePopUpTo((X_2) p0);
            case 3:
                return PreviousOrderListKt.itemKey((Integer) p0);
            case 4:
                return UpcomingOrderListKt.itemKey((Integer) p0);
            default:
                return UpcomingOrderListKt.ignoreFlag((Boolean) p0);
        }
    }
}
