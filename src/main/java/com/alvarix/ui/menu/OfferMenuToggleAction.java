/*
 * A one-argument callback holding preferences, a y_2, a database and five b0_2 fields; on invoke
 * it unboxes the Boolean argument and passes it last, after the captured values, to
 * confirmCheckoutAndClose or restaurantMenuPageContent.
 */
package com.alvarix.ui.menu;

import S0.Z_2;
import S0.a0_2;
import S0.b0_2;

import ce.y_2;

import com.alvarix.local.database.AppDatabase;
import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function1;

// Passes the boolean argument on; the constructor used decides which handler runs.
public final class OfferMenuToggleAction implements Function1 {
    public final int kind;
    public final MyPreferences preferences;
    public final b0_2 stateA;
    public final b0_2 stateB;
    public final y_2 navigator;
    public final AppDatabase database;
    public final b0_2 stateC;
    public final b0_2 stateD;
    public final b0_2 stateE;

    @Override
    public final Object invoke(Object p) {
        // Unboxing a null argument throws NullPointerException before any handler runs.
        boolean enabled = (Boolean) p;
        switch (kind) {
            case 0:
                return OfferMenuKt$OfferMenu$3.confirmCheckoutAndClose(stateA, preferences, navigator, stateB, database, stateC, stateD, stateE, enabled);
            default:
                // Casts stateD to a0_2 and stateE to Z_2, which holds when the second constructor
                // filled them, since its parameters have those types.
                return RestaurantMenuPageKt.restaurantMenuPageContent(preferences, stateA, stateB, navigator, database, (a0_2) stateD, (Z_2) stateE, stateC, enabled);
        }
    }

    /**
     * Sets kind 0; the parameters come in the same order confirmCheckoutAndClose receives them.
     */
    public OfferMenuToggleAction(b0_2 stateA, MyPreferences preferences, y_2 navigator, b0_2 stateB, AppDatabase database, b0_2 stateC, b0_2 stateD, b0_2 stateE) {
        this.kind = 0;
        this.preferences = preferences;
        this.stateA = stateA;
        this.stateB = stateB;
        this.navigator = navigator;
        this.database = database;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
    }

    /**
     * Sets kind 1; its parameters follow restaurantMenuPageContent's order, with stateD and stateE
     * ahead of stateC.
     */
    public OfferMenuToggleAction(MyPreferences preferences, b0_2 stateA, b0_2 stateB, y_2 navigator, AppDatabase database, a0_2 stateD, Z_2 stateE, b0_2 stateC) {
        this.kind = 1;
        this.preferences = preferences;
        this.stateA = stateA;
        this.stateB = stateB;
        this.navigator = navigator;
        this.database = database;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateC = stateC;
    }
}
