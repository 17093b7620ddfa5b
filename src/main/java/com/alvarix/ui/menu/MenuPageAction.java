/*
 * A one-argument callback for the restaurant menu page that holds one untyped source and, on
 * invoke, casts it and the argument to the types one of three handlers takes.
 */
package com.alvarix.ui.menu;

import S0.J_2;
import S0.a0_2;

import com.alvarix.ui.home.HomePageViewModel;

import f1.p_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Restaurant menu page callback on a single captured value; kind picks which.
public final class MenuPageAction implements Function1 {
    public final int kind;
    public final Object source;

    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            case 0:
                return RestaurantMenuPageKt$RestaurantMenuPage$11$1.updateOrders((p_2) source, (List) p);
            case 1:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.setMenuIndex((a0_2) source, (Integer) p);
            // Kinds other than 0 and 1 need source to be a HomePageViewModel and the argument a
            // J_2.
            default:
                return RestaurantMenuPageKt.provideHomeEffect((HomePageViewModel) source, (J_2) p);
        }
    }

    public MenuPageAction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
