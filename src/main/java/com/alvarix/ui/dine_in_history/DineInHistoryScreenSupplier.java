/*
 * Holds no state; each invoke forwards to DineInHistoryScreenKt.onScreenAction and returns its
 * result.
 */
package com.alvarix.ui.dine_in_history;

import Qd.a_2;

public final class DineInHistoryScreenSupplier implements a_2 {
    public DineInHistoryScreenSupplier() {
    }

    @Override // Qd.a_2
    public final Object invoke() {
        return DineInHistoryScreenKt.onScreenAction();
    }
}
