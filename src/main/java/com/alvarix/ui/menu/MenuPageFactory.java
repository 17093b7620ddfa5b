/*
 * A no-argument reader that captures an x_2 and an a0_2 and passes both, in that order, to
 * findItemAtIndex for kind 0 or restaurantMenuContent for any other kind, returning the result.
 */
package com.alvarix.ui.menu;

import S0.a0_2;

import Qd.a_2;

import r0.x_2;

// Reads the list state together with a captured state; kind picks the reader.
public final class MenuPageFactory implements a_2 {
    public final int kind;
    public final x_2 source;
    public final a0_2 state;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return RestaurantMenuPageKt$RestaurantMenuPage$9$1.findItemAtIndex(source, state);
            default:
                return RestaurantMenuPageKt.restaurantMenuContent(source, state);
        }
    }

    public MenuPageFactory(x_2 source, a0_2 state, int kind) {
        this.kind = kind;
        this.source = source;
        this.state = state;
    }
}
