/*
 * A no-argument callback with no captured values; kind alone selects one of four static calls, and
 * the value that call returns is handed back to the caller.
 */
package com.alvarix.ui.menu;

import Qd.a_2;

// Restaurant menu page callback without captured values; kind picks which.
public final class MenuPageSupplier implements a_2 {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.noOpAction();
            case 1:
                return RestaurantMenuPageKt.rememberMenuSheetState();
            case 2:
                return RestaurantMenuPageKt.rememberCartState();
            // Every kind other than 0, 1 and 2 calls rememberMenuSearchState.
            default:
                return RestaurantMenuPageKt.rememberMenuSearchState();
        }
    }

    public MenuPageSupplier(int kind) {
        this.kind = kind;
    }
}
