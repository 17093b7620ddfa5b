/*
 * A no-argument menu action holding one untyped value, which it casts to a Function1 for kinds 0
 * and 1 or to a Context otherwise, before delegating.
 */
package com.alvarix.ui.menu;

import android.content.Context;

import Qd.a_2;

import kotlin.jvm.functions.Function1;

// Menu action on one captured value; kind picks which action runs.
public final class MenuContextSupplier implements a_2 {
    public final int kind;
    public final Object value;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CategoryTabKt$CategoryTabWithDropdown$1$2$1.dismissDropdown((Function1) value);
            case 1:
                return CategoryTabKt$MenuTopBar$2$3.openSearchMode((Function1) value);
            // Kinds other than 0 and 1 require value to be a Context, or the cast throws
            // ClassCastException.
            default:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.closeActivity((Context) value);
        }
    }

    public MenuContextSupplier(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
