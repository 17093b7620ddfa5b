/*
 * Casts its two arguments to Restaurant and Boolean, forwards them to
 * HomePageKt.noOpFavouriteCallback and returns that result.
 */
package com.alvarix.ui.home;

import Qd.d_2;

import com.alvarix.model.Restaurant;

public final class RestaurantPairFunction implements d_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return HomePageKt.noOpFavouriteCallback((Restaurant) obj, (Boolean) obj2);
    }
}
