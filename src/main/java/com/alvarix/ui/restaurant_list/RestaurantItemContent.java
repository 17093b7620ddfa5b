/*
 * Captures everything one restaurant row needs, then, when called with a composer and a change
 * mask, passes the captured values plus both call arguments to a row function. The captured item
 * decides which row function is valid: kind 0 expects a FavouriteRst and any other kind a
 * Restaurant. Captured values are forwarded in constructor order, with composer and mask appended
 * last.
 */
package com.alvarix.ui.restaurant_list;

import S0.n_2;

import com.alvarix.model.FavouriteRst;
import com.alvarix.model.Restaurant;

import java.util.List;

public final class RestaurantItemContent implements Qd.d_2 {
    public final Object $item;
    // Selects which lambda body this instance runs.
    public final int kind;
    public final float $spacing;
    public final boolean $tempSearch;
    public final List $cuisineslogo;
    public final Qd.a_2 $onClick;
    public final Qd.d_2 $onFavouriteClick;
    public final int $sc;
    public final int $startRestoat;
    public final List $string;

    /**
     * Every field except kind is passed unchanged to the row function, in the order spacing, item,
     * string, tempSearch, cuisineslogo, onClick, onFavouriteClick, startRestoat, sc.
     */
    public RestaurantItemContent(float spacing, Object item, List string, boolean tempSearch, List cuisineslogo, Qd.a_2 onClick, Qd.d_2 onFavouriteClick, int startRestoat, int sc, int kind) {
        this.kind = kind;
        this.$spacing = spacing;
        this.$item = item;
        this.$string = string;
        this.$tempSearch = tempSearch;
        this.$cuisineslogo = cuisineslogo;
        this.$onClick = onClick;
        this.$onFavouriteClick = onFavouriteClick;
        this.$startRestoat = startRestoat;
        this.$sc = sc;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The mask is cast to Integer and unboxed, so a null mask throws NullPointerException
        // before either row function runs.
        switch (this.kind) {
            case 0:
                return RestaurantListPageKt.restartFavouritePopularRow(this.$spacing, (FavouriteRst) this.$item, this.$string, this.$tempSearch, this.$cuisineslogo, this.$onClick, this.$onFavouriteClick, this.$startRestoat, this.$sc, (n_2) composer, ((Integer) changed).intValue());
            default:
                return RestaurantListPageKt.restartPopularRestaurantRow(this.$spacing, (Restaurant) this.$item, this.$string, this.$tempSearch, this.$cuisineslogo, this.$onClick, this.$onFavouriteClick, this.$startRestoat, this.$sc, (n_2) composer, ((Integer) changed).intValue());
        }
    }
}
