/*
 * Turns one MutableState into a one-argument update callback. invoke() casts the argument to the
 * type that the chosen handler takes (a String for kind 0, a HeaderMode for kind 1, a Boolean
 * otherwise) and passes it along with the state.
 */
package com.alvarix.ui.menu;

import runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class MenuValueFunction implements Function1 {

    // Selects which callback body invoke() runs.
    public final int kind;
    public final MutableState state;

    public MenuValueFunction(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return OfferMenuKt$OfferMenu$3$8$7$1$2$2.onSearchTextChanged(this.state, (String) obj);
            case 1:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.setHeaderMode(
                    this.state,
                    (HeaderMode) obj
                );
            // Kind 2 and any other unmatched value cast obj to Boolean, so a non-Boolean argument
            // throws ClassCastException.
            default:
                obj = RestaurantMenuPageKt$RestaurantMenuPage$20.setMenuFlag(
                    this.state,
                    (Boolean) obj
                );
                return obj;
        }
    }
}
