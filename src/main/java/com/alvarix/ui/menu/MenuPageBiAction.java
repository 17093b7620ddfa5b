package com.alvarix.ui.menu;

import Qd.d_2;

import com.alvarix.model.Menu;
import com.alvarix.model.MenuItem;

// Builds a list key from a position and an item; kind picks the item type.
public final class MenuPageBiAction implements d_2 {
    public final int kind;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is always cast to Integer; kind 0 expects a Menu as the second, any
        // other kind a MenuItem.
        switch (kind) {
            case 0:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.menuItemKey((Integer) p1, (Menu) p2);
            default:
                return RestaurantMenuPageKt.menuItemKey((Integer) p1, (MenuItem) p2);
        }
    }

    public MenuPageBiAction(int kind) {
        this.kind = kind;
    }
}
