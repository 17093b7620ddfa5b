/*
 * Provides no-argument callbacks that capture nothing and route to one of three handlers by kind.
 */
package com.alvarix.ui.restaurant_list;

public final class RestaurantListCallback implements Qd.a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public RestaurantListCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 goes to the page holder's pageCallback, kind 1 goes to listCallback, and any
        // other value goes to itemCallback.
        switch (this.kind) {
            case 0:
                return RestaurantListPageKt$RestaurantListPage$3.pageCallback();
            case 1:
                return RestaurantListPageKt.listCallback();
            default:
                return RestaurantListPageKt.itemCallback();
        }
    }
}
