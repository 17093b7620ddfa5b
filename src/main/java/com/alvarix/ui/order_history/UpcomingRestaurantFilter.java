/*
 * Passes a Restaurant and a Boolean straight to ignoreRestaurantSelection and returns its result;
 * it holds no state.
 */
package com.alvarix.ui.order_history;

import Qd.d_2;

import com.alvarix.model.Restaurant;

public final class UpcomingRestaurantFilter implements d_2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        return UpcomingOrderListKt.ignoreRestaurantSelection((Restaurant) p0, (Boolean) p1);
    }
}
