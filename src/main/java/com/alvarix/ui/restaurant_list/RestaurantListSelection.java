/*
 * Adapts a one-argument callback that forwards its argument, together with one captured value, to
 * one of two handlers chosen by kind.
 */
package com.alvarix.ui.restaurant_list;

import S0.b0_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RestaurantListSelection implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object $showLoginDialog;

    public RestaurantListSelection(int kind, Object showLoginDialog) {
        this.kind = kind;
        this.$showLoginDialog = showLoginDialog;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 needs a captured b0_2 and a String argument. Any other kind needs a captured List
        // and an Integer argument, passed index first and list second.
        switch (this.kind) {
            case 0:
                return RestaurantListPageKt$RestaurantListPage$3.updateSearch((b0_2) this.$showLoginDialog, (String) value);
            default:
                return RestaurantListPageKt$RestaurantListPage$3.getRestaurantIdAt((Integer) value, (List) this.$showLoginDialog);
        }
    }
}
