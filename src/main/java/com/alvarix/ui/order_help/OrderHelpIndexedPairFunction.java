/*
 * Routes a two-argument call, an Integer and an OrderHistory, to one of three helpers chosen by a
 * case index; it captures no other state.
 */
package com.alvarix.ui.order_help;

import Qd.d_2;

import com.alvarix.model.OrderHistory;

public final class OrderHelpIndexedPairFunction implements d_2 {
    public final int caseIndex;
    public OrderHelpIndexedPairFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        // Index 0 goes to checkOrderHistory, 1 to invokeOrderHistoryLambda, and any other value to
        // ignoreOrderHistory. A null first argument passes the Integer cast unchanged.
        switch (this.caseIndex) {
            case 0:
                return HelpOrderPreviewKt$HelpOrderPreview$1$1$2$1$1.checkOrderHistory((Integer) p0, (OrderHistory) p1);
            case 1:
                return HelpOrderScreenKt$HelpOrderScreen$1$1$2$1$1.invokeOrderHistoryLambda((Integer) p0, (OrderHistory) p1);
            default:
                return OrderHelpInputKt$OrderHelpInput$1$2$2$1$1.ignoreOrderHistory((Integer) p0, (OrderHistory) p1);
        }
    }
}
