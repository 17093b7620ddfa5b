/*
 * Wraps a no-argument callback around one captured value and forwards that value to one of three
 * handlers chosen by kind.
 */
package com.alvarix.ui.restaurant_list;

import S0.b0_2;

import i3.r_2;

public final class RestaurantListAction implements Qd.a_2 {
    public final Object $showLoginDialog;
    // Selects which lambda body this instance runs.
    public final int kind;

    public RestaurantListAction(int kind, Object showLoginDialog) {
        this.kind = kind;
        this.$showLoginDialog = showLoginDialog;
    }

    @Override
    public final Object invoke() {
        // The single captured field holds different types: kinds 0 and 1 need a b0_2 and any other
        // kind needs an r_2, otherwise the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return RestaurantListPageKt$RestaurantListPage$3.hideLoginDialog((b0_2) this.$showLoginDialog);
            case 1:
                return RestaurantListPageKt$RestaurantListPage$3$3$4.clearSearch((b0_2) this.$showLoginDialog);
            default:
                return RestaurantListPageKt$RestaurantListPage$3.navigateBack((r_2) this.$showLoginDialog);
        }
    }
}
