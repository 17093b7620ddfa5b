/*
 * Holds the arguments of one search-item call and replays them through a two-argument invoke,
 * where classId picks relaySearchedItem or invokeRecentSearchList. Both targets receive the same
 * six stored values plus the composer and changed value passed to invoke.
 */
package com.alvarix.ui.search_restaurant;

import Qd.d_2;

import S0.n_2;

import com.alvarix.model.RestaurantNCuisineModel;

import h1.t_2;

import kotlin.jvm.functions.Function1;

public final class RecentSearchListUpdater implements d_2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int classId;
    public final Function1 onItemClick;
    public final int changedFlags;
    public final float size;
    public final t_2 modifier;
    public final RestaurantNCuisineModel restaurantNCuisineModel;
    public final int defaultFlags;

    /**
     * classId comes last in the constructor but is stored first; callers must keep changedFlags
     * before defaultFlags, since two swapped ints still compile.
     */
    public RecentSearchListUpdater(float size, RestaurantNCuisineModel restaurantNCuisineModel, t_2 modifier, Function1 onItemClick, int changedFlags, int defaultFlags, int classId) {
        this.classId = classId;
        this.size = size;
        this.restaurantNCuisineModel = restaurantNCuisineModel;
        this.modifier = modifier;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.classId) {
            case 0:
                // changed is unboxed from Integer, so a null second argument throws
                // NullPointerException; composer must be an n_2 or the cast fails.
                return SearchRestaurantOrCuisineKt.relaySearchedItem(this.size, this.restaurantNCuisineModel, this.modifier, this.onItemClick, this.changedFlags, this.defaultFlags, (n_2) composer, ((Integer) changed).intValue());
            default:
                return SearchRestaurantOrCuisineKt.invokeRecentSearchList(this.size, this.restaurantNCuisineModel, this.modifier, this.onItemClick, this.changedFlags, this.defaultFlags, (n_2) composer, ((Integer) changed).intValue());
        }
    }
}
