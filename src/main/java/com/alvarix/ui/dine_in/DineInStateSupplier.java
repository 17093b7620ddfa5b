/*
 * Zero-argument callback for two dine-in sheets: launching the restaurant sheet from the scan
 * sheet, or selecting a table or showing a toast. Both paths also receive the captured b0_2 state.
 */
package com.alvarix.ui.dine_in;

import O0.O1_2;

import S0.b0_2;

import android.content.Context;

import ce.y_2;

import Qd.Function0;

public final class DineInStateSupplier implements Function0{
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * Untyped because its meaning depends on kind: a y_2 for kind 0, a DienInState otherwise.
     */
    public final Object first;
    /**
     * An O1_2 for kind 0, an android Context otherwise; the wrong type throws ClassCastException
     * when invoke runs.
     */
    public final Object second;
    public final b0_2 state;

    public DineInStateSupplier(Object first, Object second, b0_2 state, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return DineinScanBottomsheetKt$DineInScanBottomSheet$2.onCloseClick$launchRestaurantSheet((y_2)this.first, (O1_2)this.second, this.state);
            }
        }
        return DineinSelectTableBottomsheetKt$DineInSelectTableBottomSheet$2$1.invoke$selectTableOrToast((DienInState)this.first, (Context)this.second, this.state);
    }
}
