/*
 * Returns a tab check as a boxed Boolean, choosing the upcoming check or the previous check by
 * index.
 */
package com.alvarix.ui.order_history;

import Qd.a_2;

import u0.z_2;

public final class OrderHistoryTabBooleanAction implements a_2 {
    public final int caseIndex;
    public final z_2 tabState;
    /**
     * The parameter is declared as u0.b_2 but stored as z_2, so the argument type must be
     * assignable to z_2.
     */
    public OrderHistoryTabBooleanAction(u0.b_2 tabState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.tabState = tabState;
    }
    @Override
    public final Object invoke() {
        boolean inTab;
        switch (this.caseIndex) {
            case 0:
                inTab = OrderHistoryTabKt.isUpcomingTabSelected(tabState);
                break;
            default:
                inTab = OrderHistoryTabKt.isPreviousTabSelected(tabState);
                break;
        }
        // Autoboxing turns the primitive result into a Boolean so it fits the Object return type.
        return inTab;
    }
}
