/*
 * Keeps the arguments of a cuisine-list composable so that it can be run again through a
 * two-argument invoke() that takes a composer and an Integer. Both constructors take the same
 * seven values and differ only in whether the t_2 or the Cuisine comes second, and that order sets
 * lambdaId. The (float, t_2, Cuisine, …) form gives 0 and re-runs the all-cuisines row, while the
 * (float, Cuisine, t_2, …) form gives 1 and re-runs the home-page list. All fields are final, so
 * every re-run gets the values captured at construction.
 */
package com.alvarix.ui.all_cuisines;

import Qd.d_2;

import S0.n_2;

import com.alvarix.model.Cuisine;
import com.alvarix.ui.home.HomePageKt;

import h1.t_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class CuisineListComposable implements d_2 {
    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public final float size;

    public final Cuisine cuisine;

    public final t_2 modifier;

    public final ArrayList cuisineList;

    public final Function1 onItemClick;

    /**
     * invoke() passes changed and defaults through unchanged to whichever function it calls, and
     * this class never reads them itself.
     */
    public final int changed;

    public final int defaults;

    /**
     * Putting the Cuisine before the t_2 selects the home-page variant (id 1), so swapping those
     * two arguments at a call site changes which function invoke() calls.
     */
    public CuisineListComposable(float f, Cuisine cuisine, t_2 modifier, ArrayList arrayList, Function1 function1, int i, int i2) {
        this.lambdaId = 1;
        this.size = f;
        this.cuisine = cuisine;
        this.modifier = modifier;
        this.cuisineList = arrayList;
        this.onItemClick = function1;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                n_2 composer = (n_2) obj;
                // intValue() unboxes obj2, so a null second argument throws NullPointerException
                // before any call is made.
                int intValue = ((Integer) obj2).intValue();
                return AllCuisinesKt.recomposeCuisineListRow(this.size, this.cuisine, this.modifier, this.cuisineList, this.onItemClick, this.changed, this.defaults, composer, intValue);
            default:
                n_2 composer2 = (n_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return HomePageKt.cuisineNewListContent(this.size, this.cuisine, this.modifier, this.cuisineList, this.onItemClick, this.changed, this.defaults, composer2, intValue2);
        }
    }

    public CuisineListComposable(float f, t_2 modifier, Cuisine cuisine, ArrayList arrayList, Function1 function1, int i, int i2) {
        this.lambdaId = 0;
        this.size = f;
        this.modifier = modifier;
        this.cuisine = cuisine;
        this.cuisineList = arrayList;
        this.onItemClick = function1;
        this.changed = i;
        this.defaults = i2;
    }
}
