/*
 * A no-argument menu action that stores a selector and two untyped values and, on invoke, casts
 * them to the types one of four handlers takes and returns that handler's result.
 */
package com.alvarix.ui.menu;

import S0.b0_2;

import android.content.Context;

import ce.y_2;

import com.alvarix.model.MenuItem;

import kotlin.jvm.functions.Function1;

import Qd.a_2;

// Menu action on two captured values; kind picks which action runs.
public final class MenuContextAction implements a_2 {
    public final int kind;
    /**
     * Despite its name this holds a Context only for kind 0; for the other kinds it holds an a_2,
     * a y_2 or a Function1.
     */
    public final Object context;
    public final Object second;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AllergenInfoDialogKt$AllergenInfoDialog$1.dialPhone((Context) context, (String) second);
            case 1:
                return CategoryTabKt$MenuTopBar$2$6.clearSearchAndShowLocation((a_2) context, (Function1) second);
            case 2:
                return OfferMenuKt$OfferMenu$3$8$7$1$1.launchInScope((y_2) context, (b0_2) second);
            default:
                return RestaurantMenuPageKt.onMenuCategoryItemClick((Function1) context, (MenuItem) second);
        }
    }

    public MenuContextAction(int kind, Object context, Object second) {
        this.kind = kind;
        this.context = context;
        this.second = second;
    }
}
