/*
 * Holds one captured object and a Function1 callback, and on invoke() runs one of three actions
 * chosen by lambdaId. The Cuisine constructor always sets id 2, so invoke() reports that cuisine
 * through the callback. The p_2 constructor takes an explicit id, where 0 clears a selection and
 * notifies, and 1 collects the selected ids for the callback.
 */
package com.alvarix.ui.all_cuisines;

import Qd.a_2;

import com.alvarix.model.Cuisine;

import f1.p_2;

import kotlin.jvm.functions.Function1;

public final class CuisineClickSupplier implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public final Object captured;

    public final Function1 callback;

    /**
     * Fixing lambdaId at 2 sends every invoke() to the default branch, which casts captured back
     * to Cuisine.
     */
    public CuisineClickSupplier(Function1 function1, Cuisine cuisine) {
        this.lambdaId = 2;
        this.callback = function1;
        this.captured = cuisine;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return AllCuisinesKt$AllCuisines$2$2.clearSelectionAndNotify((p_2) this.captured, this.callback);
            case 1:
                return AllCuisinesKt$AllCuisines$2$2.collectSelectedIds((p_2) this.captured, this.callback);
            default:
                return AllCuisinesKt.notifyCuisineClick(this.callback, (Cuisine) this.captured);
        }
    }

    /**
     * Callers pass 0 or 1 here, because any other id reaches the default branch and casts the p_2
     * to Cuisine.
     */
    public CuisineClickSupplier(p_2 state, int i, Function1 function1) {
        this.lambdaId = i;
        this.captured = state;
        this.callback = function1;
    }
}
