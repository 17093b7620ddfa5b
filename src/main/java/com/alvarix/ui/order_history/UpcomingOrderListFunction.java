/*
 * Captures preferences, a base viewmodel and three b0_2 values. On each two-argument call it
 * forwards them, with a Restaurant and an unboxed Boolean, to onRestaurantSelection.
 */
package com.alvarix.ui.order_history;

import Qd.d_2;

import S0.b0_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.Restaurant;
import com.alvarix.utils.MyPreferences;

public final class UpcomingOrderListFunction implements d_2 {
    public final b0_2 tabState;
    public final b0_2 filterState;
    public final MyPreferences preferences;
    public final BaseViewModel model;
    public final b0_2 selectedState;
    /**
     * The constructor order differs from the forwarded order, which is tabState, filterState,
     * preferences, model, selectedState.
     */
    public UpcomingOrderListFunction(MyPreferences preferences, BaseViewModel model, b0_2 tabState, b0_2 filterState, b0_2 selectedState) {
        this.tabState = tabState;
        this.filterState = filterState;
        this.preferences = preferences;
        this.model = model;
        this.selectedState = selectedState;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        Restaurant restaurant = (Restaurant) p0;
        // A null second argument throws NullPointerException at booleanValue.
        return UpcomingOrderListKt$UpcomingOrderList$4$2$1$2.onRestaurantSelection(this.tabState, this.filterState, this.preferences, this.model, this.selectedState, restaurant, ((Boolean) p1).booleanValue());
    }
}
