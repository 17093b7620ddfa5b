/*
 * Holds one shared two-argument callback built from SearchIconContent at class initialisation. The
 * getter returns the current value of the static field.
 */
package com.alvarix.ui.search_menu;

public final class ComposableSingletons$SearchKt {
    public static final ComposableSingletons$SearchKt INSTANCE = new ComposableSingletons$SearchKt();

    public static Qd.d_2 lambda_1 = new a1.d_2(SearchIconContent.INSTANCE, false, -1012760137);

    public final Qd.d_2 getLambda_1$app_flipin_doughRelease() {
        return lambda_1;
    }
}
