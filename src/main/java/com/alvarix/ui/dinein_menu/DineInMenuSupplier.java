/*
 * Runs one of two argument-free handlers with no captured state: variant 0 calls the search
 * dismiss handler, and any other value returns unitResult().
 */
package com.alvarix.ui.dinein_menu;

public final class DineInMenuSupplier implements Qd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int variant;

    public DineInMenuSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DineinMenuSearchKt$DineInMenuSearch$4.onDismiss();
            default:
                return DineinMenuPageKt.unitResult();
        }
    }
}
