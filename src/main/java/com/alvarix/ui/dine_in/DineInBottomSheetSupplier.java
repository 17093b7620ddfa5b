/*
 * Zero-argument callback that returns the initial state of one of two dine-in bottom sheets,
 * chosen by kind.
 */
package com.alvarix.ui.dine_in;

import Qd.Function0;

public final class DineInBottomSheetSupplier implements Function0{
    // Selects which lambda body this instance runs.
    public final int kind;

    public DineInBottomSheetSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 gives the restaurant sheet's state; every other value, not just 1, falls
        // through to the select-table sheet's.
        switch (this.kind) {
            case 0: {
                return DineinRestaurantBottomsheetKt.createInitialState();
            }
        }
        return DineinSelectTableBottomsheetKt.createInitialState();
    }
}
