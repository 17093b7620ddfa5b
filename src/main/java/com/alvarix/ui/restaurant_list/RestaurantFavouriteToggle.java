/*
 * Adapts a two-argument callback that receives an item and a favourite flag, and forwards both to
 * one of two toggle handlers chosen by kind.
 */
package com.alvarix.ui.restaurant_list;

import com.alvarix.model.FavouriteRst;
import com.alvarix.model.Restaurant;

public final class RestaurantFavouriteToggle implements Qd.d_2 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public RestaurantFavouriteToggle(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item, Object favourite) {
        // Kind 0 treats the item as a Restaurant and any other kind treats it as a FavouriteRst,
        // so a mismatched item throws ClassCastException.
        switch (this.kind) {
            case 0:
                return RestaurantListPageKt.onRestaurantFavouriteToggled((Restaurant) item, (Boolean) favourite);
            default:
                return RestaurantListPageKt.onFavouriteRstToggled((FavouriteRst) item, (Boolean) favourite);
        }
    }
}
