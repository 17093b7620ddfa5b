/*
 * Holds two MutableState objects and, when invoked, passes both in stored order to one of two
 * handlers: the search-clearing handler for kind 0, or the handler that closes the login and
 * booking dialogs for any other kind.
 */
package com.alvarix.ui.menu;

import functions.Function0;

import runtime.MutableState;

public final class MenuPairThunk implements Function0 {

    // Selects which callback body invoke() runs.
    public final int kind;
    public final MutableState first;
    public final MutableState second;

    public MenuPairThunk(MutableState mutableState, MutableState mutableState2, int kind) {
        this.kind = kind;
        // Both handlers receive first then second by position, so swapping the constructor
        // arguments swaps what each handler sees.
        this.first = mutableState;
        this.second = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OfferMenuKt$OfferMenu$3$8$7$1$2$2.clearSearch(this.first, this.second);
            default:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.closeLoginAndBookingDialogs(
                    this.first,
                    this.second
                );
        }
    }
}
