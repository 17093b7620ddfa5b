/*
 * A no-argument reader holding a single p_2 that it passes to one of three methods, returning
 * whatever that method gives.
 */
package com.alvarix.ui.menu;

import Qd.a_2;

import f1.p_2;

// Returns a count read from the captured list; kind picks the reader.
public final class MenuIntSupplier implements a_2 {
    public final int kind;
    public final p_2 item;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OfferMenuKt.countMenus(item);
            case 1:
                return RestaurantMenuPageKt.menuItemCountState(item);
            // Reached for every kind except 0 and 1.
            default:
                return RestaurantMenuPageKt.menuListState(item);
        }
    }

    public MenuIntSupplier(p_2 item, int kind) {
        this.kind = kind;
        this.item = item;
    }
}
