/*
 * A one-argument callback that captures six values and, on invoke, unboxes the Boolean argument
 * and passes it last to launchClearCart, after them.
 */
package com.alvarix.ui.menu;

import S0.b0_2;

import ce.y_2;

import com.alvarix.local.database.AppDatabase;
import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function1;

// Passes the boolean argument on to the offer menu cart clearing.
public final class OfferMenuBooleanAction implements Function1 {
    public final y_2 navigator;
    public final MyPreferences preferences;
    public final AppDatabase database;
    public final b0_2 stateA;
    public final b0_2 stateB;
    public final b0_2 stateC;

    @Override
    public final Object invoke(Object p) {
        // A null argument throws NullPointerException on unboxing.
        boolean enabled = (Boolean) p;
        return OfferMenuKt$OfferMenu$3.launchClearCart(navigator, preferences, database, stateA, stateB, stateC, enabled);
    }

    /**
     * This parameter order differs from launchClearCart's, which starts navigator, preferences,
     * database; fields are assigned by name, so only this signature matters to callers.
     */
    public OfferMenuBooleanAction(MyPreferences preferences, y_2 navigator, b0_2 stateA, AppDatabase database, b0_2 stateB, b0_2 stateC) {
        this.navigator = navigator;
        this.preferences = preferences;
        this.database = database;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }
}
