/*
 * A no-argument action whose two constructors fix kind and fill the fields differently; invoke
 * then feeds those fields to onBasketClick or combineMenuStates in the order each expects.
 */
package com.alvarix.ui.menu;

import Qd.a_2;

import S0.b0_2;

import ce.y_2;

import i3.r_2;

// Menu page action on captured states; the constructor used decides which runs.
public final class MenuItemSupplier implements a_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final b0_2 state;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // For this kind first holds the y_2 and second the r_2, and state is passed
                // between them.
                return RestaurantMenuPageKt$RestaurantMenuPage$20$15$4$1.onBasketClick((y_2) first, state, (r_2) second);
            default:
                return RestaurantMenuPageKt.combineMenuStates(state, (b0_2) first, (b0_2) second);
        }
    }

    public MenuItemSupplier(y_2 scope, b0_2 state, r_2 controller) {
        this.kind = 0;
        this.first = scope;
        this.second = controller;
        this.state = state;
    }

    /**
     * Stores three b0_2 values; invoke passes state first, then first and second.
     */
    public MenuItemSupplier(b0_2 state, b0_2 first, b0_2 second) {
        this.kind = 1;
        this.state = state;
        this.first = first;
        this.second = second;
    }
}
