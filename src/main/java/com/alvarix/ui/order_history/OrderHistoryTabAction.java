/*
 * Returns the result of provideInitialValue on each no-argument call; it holds no state.
 */
package com.alvarix.ui.order_history;

import Qd.a_2;

public final class OrderHistoryTabAction implements a_2 {
    @Override
    public final Object invoke() {
        return OrderHistoryTabKt.provideInitialValue();
    }
}
