/*
 * A one-argument callback that captures seven values and, on invoke, unboxes the Boolean argument
 * and passes it last to restaurantMenuPageSheetContent, after the captured values.
 */
package com.alvarix.ui.menu;

import S0.Z_2;
import S0.a0_2;
import S0.b0_2;

import ce.y_2;

import com.alvarix.local.database.AppDatabase;
import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function1;

// Passes the boolean argument on to the restaurant menu sheet content.
public final class MenuPageToggleHandler implements Function1 {
    public final b0_2 state;
    public final y_2 navigator;
    public final AppDatabase database;
    public final MyPreferences preferences;
    public final a0_2 stateA;
    public final Z_2 stateB;
    public final b0_2 stateC;

    @Override
    public final Object invoke(Object p) {
        // A null argument throws NullPointerException here when unboxed.
        boolean enabled = (Boolean) p;
        return RestaurantMenuPageKt.restaurantMenuPageSheetContent(state, navigator, database, preferences, stateA, stateB, stateC, enabled);
    }

    /**
     * The parameter order here differs from the call order in invoke; each value is stored by
     * name, so callers must follow this signature, not the sheet method's.
     */
    public MenuPageToggleHandler(MyPreferences preferences, b0_2 state, b0_2 stateC, y_2 navigator, AppDatabase database, a0_2 stateA, Z_2 stateB) {
        this.state = state;
        this.navigator = navigator;
        this.database = database;
        this.preferences = preferences;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }
}
