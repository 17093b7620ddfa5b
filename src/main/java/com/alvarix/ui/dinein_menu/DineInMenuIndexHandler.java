/*
 * Adapts an Integer-taking callback: invoke() unboxes the argument to an int and passes it, with
 * the stored callback and menus, to one of two handlers chosen by variant.
 */
package com.alvarix.ui.dinein_menu;

import com.alvarix.model.DineInMenus;

import kotlin.jvm.functions.Function1;

public final class DineInMenuIndexHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final Function1 callback;
    public final DineInMenus menus;

    public DineInMenuIndexHandler(Function1 callback, DineInMenus menus, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.menus = menus;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // Unboxing happens before the switch, so a null argument throws NullPointerException
        // whatever the variant.
        int intValue = (Integer) obj;
        switch (variant) {
            case 0:
                return DineinMenuPageKt$EposMenuItems$3.selectMenuAt(this.callback, this.menus, intValue);
            default:
                return DineinMenuPageKt$EposMenuItems$3.openMenuAt(this.callback, this.menus, intValue);
        }
    }
}
