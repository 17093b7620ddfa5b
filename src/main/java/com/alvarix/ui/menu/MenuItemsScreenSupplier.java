/*
 * A no-argument tap action capturing a p_2, a position and an r_2, which it forwards unchanged in
 * that order to one of two handlers.
 */
package com.alvarix.ui.menu;

import Qd.a_2;

import f1.p_2;

import i3.r_2;

// Handles a tap on an order item at a position; kind picks the handler.
public final class MenuItemsScreenSupplier implements a_2 {
    public final int kind;
    public final p_2 item;
    /**
     * Fixed at construction, so each instance stands for one position.
     */
    public final int index;
    public final r_2 state;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return RestaurantMenuPageKt$RestaurantMenuPage$20$15$4$1.onOrderItemTap(item, index, state);
            // Any kind other than 0 goes to onOrderItemClick.
            default:
                return RestaurantMenuPageKt$RestaurantMenuPage$20$15$4$1.onOrderItemClick(item, index, state);
        }
    }

    public MenuItemsScreenSupplier(p_2 item, int index, r_2 state, int kind) {
        this.kind = kind;
        this.item = item;
        this.index = index;
        this.state = state;
    }
}
