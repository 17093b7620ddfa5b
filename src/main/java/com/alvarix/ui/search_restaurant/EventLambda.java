/*
 * Packs two one-argument lambda bodies into one class; the two captured objects and the incoming
 * argument are cast for the branch that classId selects and passed to that body.
 */
package com.alvarix.ui.search_restaurant;

import S0.b0_2;

import com.alvarix.model.RestaurantNCuisineModel;
import com.alvarix.utils.MyPreferences;

import i3.r_2;

import kotlin.jvm.functions.Function1;

public final class EventLambda implements Function1 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int classId;
    public final Object first;
    public final Object second;

    public EventLambda(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // With classId 0 both captured values must be b0_2 and the argument a String; any other
        // classId expects an r_2, a MyPreferences and a RestaurantNCuisineModel, and a mismatch
        // throws ClassCastException only when invoke runs.
        switch (this.classId) {
            case 0:
                return SearchRestaurantOrCuisineKt$SearchRestaurantOrCuisine$3.onCuisineSearchChanged$lambda$3$lambda$2$lambda$1((b0_2) this.first, (b0_2) this.second, (String) argument);
            default:
                return SearchRestaurantOrCuisineKt$SearchRestaurantOrCuisine$3$1$1$3$1$3.invoke$lambda$8$lambda$7$lambda$6$lambda$5$lambda$1((r_2) this.first, (MyPreferences) this.second, (RestaurantNCuisineModel) argument);
        }
    }
}
