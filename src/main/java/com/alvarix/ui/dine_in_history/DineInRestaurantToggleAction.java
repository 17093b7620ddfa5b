/*
 * Adapts a two-argument invoke to onRestaurantToggle, casting the first argument to
 * DineInRestaurantModel and the second to Boolean; it keeps no state.
 */
package com.alvarix.ui.dine_in_history;

import com.alvarix.model.DineInRestaurantModel;

import Qd.d_2;

public final class DineInRestaurantToggleAction implements d_2 {
    public DineInRestaurantToggleAction() {
    }

    @Override // Qd.d_2
    public final Object invoke(Object obj, Object obj2) {
        return DineInHistoryScreenKt.onRestaurantToggle((DineInRestaurantModel) obj, (Boolean) obj2);
    }
}
