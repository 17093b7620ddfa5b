/*
 * Packs two no-argument lambda bodies into one class: classId picks the body when invoke runs, and
 * the stored target is handed to it.
 */
package com.alvarix.ui.search_restaurant;

import Qd.a_2;

import S0.b0_2;

import i3.r_2;

public final class ActionLambda implements a_2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int classId;
    public final Object target;

    public ActionLambda(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Any classId but 0, say 1 or 5, takes the default branch; the target is cast only here,
        // so a wrong type throws ClassCastException when invoke runs, not at construction.
        switch (this.classId) {
            case 0:
                return SearchRestaurantOrCuisineKt$SearchRestaurantOrCuisine$3.clearCuisineSearch$lambda$34((b0_2) this.target);
            default:
                return SearchRestaurantOrCuisineKt$SearchRestaurantOrCuisine$3$1$1$1.invoke$lambda$15$lambda$6$lambda$3$lambda$2((r_2) this.target);
        }
    }
}
