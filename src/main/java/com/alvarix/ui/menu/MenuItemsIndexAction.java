/*
 * A one-argument click callback capturing a Function1 and a Menu, which it forwards with the
 * clicked position to the add or remove handler.
 */
package com.alvarix.ui.menu;

import com.alvarix.model.Menu;

import kotlin.jvm.functions.Function1;

// Handles a click on a menu item position; kind picks add or remove.
public final class MenuItemsIndexAction implements Function1 {
    public final int kind;
    public final Function1 function;
    public final Menu menu;

    @Override
    public final Object invoke(Object p) {
        // Unboxing means a null argument throws NullPointerException and a non-Integer throws
        // ClassCastException.
        int pos = (Integer) p;
        switch (kind) {
            case 0:
                return RestaurantMenuPageKt$MenuItems$4.invokeItemClick(function, menu, pos);
            default:
                return RestaurantMenuPageKt$MenuItems$4.invokeRemoveItemClick(function, menu, pos);
        }
    }

    public MenuItemsIndexAction(Function1 function, Menu menu, int kind) {
        this.kind = kind;
        this.function = function;
        this.menu = menu;
    }
}
