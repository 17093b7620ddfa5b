/*
 * A no-argument action capturing preferences, four b0_2 values, a y_2 and a database, and
 * forwarding all seven in constructor order to one of two saveRestaurantAndCheckout methods.
 */
package com.alvarix.ui.menu;

import S0.Z_2;
import S0.a0_2;
import S0.b0_2;

import Qd.a_2;

import ce.y_2;

import com.alvarix.local.database.AppDatabase;
import com.alvarix.utils.MyPreferences;

// Saves the restaurant and goes to checkout; kind picks the offer or restaurant menu.
public final class OfferMenuSupplier implements a_2 {
    public final int kind;
    public final MyPreferences preferences;
    public final b0_2 stateA;
    public final b0_2 stateB;
    public final y_2 navigator;
    public final AppDatabase database;
    /**
     * For any kind but 0, stateC must hold an a0_2 and stateD a Z_2 at run time, since invoke
     * casts them; otherwise it throws ClassCastException.
     */
    public final b0_2 stateC;
    public final b0_2 stateD;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OfferMenuKt$OfferMenu$3.saveRestaurantAndCheckout(preferences, stateA, stateB, navigator, database, stateC, stateD);
            // Kind 0 and every other kind share one argument order; only these two casts differ.
            default:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.saveRestaurantAndCheckout(preferences, stateA, stateB, navigator, database, (a0_2) stateC, (Z_2) stateD);
        }
    }

    /**
     * kind comes last, after the seven values.
     */
    public OfferMenuSupplier(MyPreferences preferences, b0_2 stateA, b0_2 stateB, y_2 navigator, AppDatabase database, b0_2 stateC, b0_2 stateD, int kind) {
        this.kind = kind;
        this.preferences = preferences;
        this.stateA = stateA;
        this.stateB = stateB;
        this.navigator = navigator;
        this.database = database;
        this.stateC = stateC;
        this.stateD = stateD;
    }
}
