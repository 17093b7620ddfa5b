/*
 * A two-argument content callback that captures two untyped values, a Function1 and an int, and on
 * invoke passes all four plus the n_2 and Integer arguments to one of three content methods.
 */
package com.alvarix.ui.menu;

import Qd.d_2;

import S0.n_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.local.database.AppDatabase;
import com.alvarix.model.Menu;

import kotlin.jvm.functions.Function1;

// Composable content callback; kind picks which content is drawn.
public final class MenuFunction2 implements d_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Function1 function;
    /**
     * Passed through unchanged as the fourth argument of every handler.
     */
    public final int index;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                return RestaurantMenuPageKt.addItemToCartContent((Menu) first, (AppDatabase) second, function, index, (n_2) p1, (Integer) p2);
            case 1:
                return RestaurantMenuPageKt.decrementQuantityOrRemoveContent((Menu) first, (AppDatabase) second, function, index, (n_2) p1, (Integer) p2);
            // Kinds other than 0 and 1 expect first to be a BaseViewModel and second a String,
            // rather than a Menu and an AppDatabase.
            default:
                return ReviewScreenKt.invokeGetReviewList((BaseViewModel) first, (String) second, function, index, (n_2) p1, (Integer) p2);
        }
    }

    public MenuFunction2(Object first, Object second, Function1 function, int index, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.function = function;
        this.index = index;
    }
}
