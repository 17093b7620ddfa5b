/*
 * Two-argument callback that calls either the reservation-confirmed page or the search relay
 * again. It passes both the same navController, modifier, title, subtitle and flags, plus the
 * S0.n_2 and Integer it receives. Unlike DineInFunction2, kind is set by the caller through the
 * last constructor argument.
 */
package com.alvarix.ui.dine_in;

import Qd.Function2;

import com.alvarix.ui.search_restaurant.SearchRestaurantOrCuisineKt;

import h1.t_2;

import i3.r_2;

public final class DineInFunction2B implements Function2{
    // Selects which lambda body this instance runs.
    public final int kind;
    public final r_2 navController;
    public final t_2 modifier;
    /**
     * title and subtitle go to whichever target kind selects; the class does not check them.
     */
    public final String title;
    public final String subtitle;
    public final int changed;
    public final int defaults;

    public DineInFunction2B(r_2 navController, t_2 modifier, String title, String subtitle, int changed, int defaults, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Only kind 0 reaches ReservationConfirmPage; any other value, not just 1, goes to the
        // SearchRestaurantOrCuisine relay.
        switch (this.kind) {
            case 0: {
                S0.n_2 composer = (S0.n_2)object;
                int n = ((Integer)object2).intValue();
                return ReservationConfirmedPageKt.invokeReservationConfirmPage(this.navController, this.modifier, this.title, this.subtitle, this.changed, this.defaults, composer, n);
            }
        }
        S0.n_2 composer = (S0.n_2)object;
        // Unboxing throws NullPointerException if the second argument is null.
        int n = ((Integer)object2).intValue();
        return SearchRestaurantOrCuisineKt.relaySearchRestaurantOrCuisine(this.navController, this.modifier, this.title, this.subtitle, this.changed, this.defaults, composer, n);
    }
}
