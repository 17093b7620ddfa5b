/*
 * Zero-argument callback that acts on a saved b0_2 state. kind chooses toggling the page dialog,
 * continuing from the restaurant sheet, or closing the select-table sheet.
 */
package com.alvarix.ui.dine_in;

import S0.b0_2;

import Qd.Function0;

public final class DineInSupplierB implements Function0{
    // Selects which lambda body this instance runs.
    public final int kind;
    public final b0_2 state;

    public DineInSupplierB(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 toggles the dialog and kind 1 continues; any other value, e.g. 2 or 5, closes the
        // sheet.
        switch (this.kind) {
            case 0: {
                return DineInPageKt$DineInPage$2.invoke$toggleDialog(this.state);
            }
            case 1: {
                return DineinRestaurantBottomsheetKt$DineInRestaurantBottomSheet$3$1.onContinueClick(this.state);
            }
        }
        return DineinSelectTableBottomsheetKt$DineInSelectTableBottomSheet$2$1.closeSheet(this.state);
    }
}
