/*
 * Sends a one-argument call with no captured values to one of five handlers, and the variant alone
 * decides what type the argument is cast to, ranging from Throwable to Boolean.
 */
package com.alvarix.ui.dinein_menu;

import E1.E_2;

import com.alvarix.model.DineInMenus;

import i3.X_2;

import kotlin.jvm.functions.Function1;

public final class DineInMenuPageHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int variant;

    public DineInMenuPageHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return DineinMenuPageKt$DineInMenuPage$5.onFailure((Throwable) obj);
            case 1:
                return DineinMenuPageKt$DineInMenuPage$5$7$1$1$1$2.configureItem((E_2) obj);
            case 2:
                return DineinMenuSearchKt$DineInMenuSearch$4.onMenuSelected((DineInMenus) obj);
            case 3:
                return DineinMenuSearchKt$DineInMenuSearch$4.onToggle((Boolean) obj);
            default:
                // Variants 4 and above, and any negative variant, reach here and expect an X_2
                // argument.
                return DineinMenuPageKt.configurePopUpTo((X_2) obj);
        }
    }
}
