/*
 * Maps a single model object to a value by forwarding it to one of four RestaurantListPageKt
 * functions, chosen by kind.
 */
package com.alvarix.ui.restaurant_list;

import com.alvarix.model.Cuisine;
import com.alvarix.model.OfferText;

import kotlin.jvm.functions.Function1;

public final class RestaurantListMapper implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public RestaurantListMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it) {
        // Kinds 0 and 2 expect an OfferText, while kind 1 and any other kind expect a Cuisine. For
        // example, passing a Cuisine to a kind 0 mapper throws ClassCastException.
        switch (this.kind) {
            case 0:
                return RestaurantListPageKt.offerNameOf((OfferText) it);
            case 1:
                return RestaurantListPageKt.cuisineNameOf((Cuisine) it);
            case 2:
                return RestaurantListPageKt.offerNameLabel((OfferText) it);
            default:
                return RestaurantListPageKt.cuisineLabelOf((Cuisine) it);
        }
    }
}
