/*
 * Adapts a two-argument callable to handleFavouriteChange: invoke casts p1 to Restaurant and
 * unboxes p2 as the favourite flag, then passes them after the stored values. The fields go out in
 * the order first, second, model, third, while the constructor takes model first, so arguments
 * must be matched by name rather than position.
 */
package com.alvarix.ui.booking_history;

import S0.b0_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.Restaurant;

public final class RestaurantSwitchLambda implements Qd.d_2 {
    public final b0_2 first;
    public final b0_2 second;
    public final BaseViewModel model;
    public final b0_2 third;

    public RestaurantSwitchLambda(BaseViewModel model, b0_2 first, b0_2 second, b0_2 third) {
        this.first = first;
        this.second = second;
        this.model = model;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Restaurant restaurant = (Restaurant) p1;
        boolean favorite = ((Boolean) p2).booleanValue();
        return BookingHistoryTabKt$BookingHistoryTab$6$2$1$2$1$4$1$2$1.handleFavouriteChange(first, second, model, third, restaurant, favorite);
    }

}
