/*
 * Packs the arguments for three favourite-toggle handlers into one no-argument callback. The first
 * constructor stores MyPreferences in payload and takes kind from the caller. The second
 * constructor fixes kind at 2 and stores a fourth MutableState in payload. invoke() casts payload
 * back to the type that its kind expects.
 */
package com.alvarix.ui.menu;

import functions.Function0;

import runtime.MutableState;

import com.alvarix.utils.MyPreferences;

public final class MenuPrefsThunk implements Function0 {

    // Selects which callback body invoke() runs.
    public final int kind;
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;
    // Holds MyPreferences for kinds 0 and 1, a MutableState otherwise.
    public final Object payload;

    /**
     * Callers must pass kind 0 or 1 here. With a larger kind, invoke() would cast the
     * MyPreferences payload to MutableState and throw ClassCastException.
     */
    public MenuPrefsThunk(MyPreferences myPreferences, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int kind) {
        this.kind = kind;
        this.payload = myPreferences;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
    }

    public MenuPrefsThunk(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 2;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
        this.payload = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OfferMenuKt$OfferMenu$3$8$7$1$1.toggleFavourite((MyPreferences) this.payload, this.first, this.second, this.third);
            case 1:
                return OfferMenuKt$OfferMenu$3$8$7$1$2$2.toggleFavourite((MyPreferences) this.payload, this.first, this.second, this.third);
            // The argument order differs in this branch: payload goes last here, but first for
            // kinds 0 and 1.
            default:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.toggleFavourite(
                    this.first,
                    this.second,
                    this.third,
                    (MutableState) this.payload
                );
        }
    }
}
