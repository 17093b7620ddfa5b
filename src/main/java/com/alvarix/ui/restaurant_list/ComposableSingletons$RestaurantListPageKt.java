/*
 * Holds one shared two-argument callback, built once at class initialisation from the
 * RestaurantListSearchIcon instance.
 */
package com.alvarix.ui.restaurant_list;

public final class ComposableSingletons$RestaurantListPageKt {
    public static final ComposableSingletons$RestaurantListPageKt INSTANCE = new ComposableSingletons$RestaurantListPageKt();

    /**
     * The field is public and not final, so the getter returns whatever value was last assigned
     * here.
     */
    public static Qd.d_2 lambda_1 = new a1.d_2(RestaurantListSearchIcon.INSTANCE, false, -2067996366);

    public final Qd.d_2 getLambda_1$app_flipin_doughRelease() {
        return lambda_1;
    }
}
