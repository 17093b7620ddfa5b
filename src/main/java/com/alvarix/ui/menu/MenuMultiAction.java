/*
 * A one-argument callback with no captured values: kind alone selects one of twelve handlers, and
 * the argument is cast to the type that handler takes, such as E_2, Menu, Boolean, Review, C_2 or
 * Integer.
 */
package com.alvarix.ui.menu;

import E1.E_2;

import com.alvarix.model.Menu;
import com.alvarix.model.Review;

import kotlin.jvm.functions.Function1;

import o1.C_2;

// Stateless menu callback on its argument; kind picks which one.
public final class MenuMultiAction implements Function1 {
    public final int kind;

    @Override
    public final Object invoke(Object p) {
        // The argument must match the kind: kind 1 needs a Menu, so passing it a Boolean throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return ComposableSingletons$RestaurantMenuPageKt$2.ignoreClick((E_2) p);
            case 1:
                return OfferMenuKt$OfferMenu$3.getMenuId((Menu) p);
            case 2:
                return OfferMenuKt$OfferMenu$3.onNoOpBoolean((Boolean) p);
            case 3:
                return OfferMenuKt$OfferMenu$3$8$7$1$2.ignoreValue((E_2) p);
            case 4:
                return RestaurantMenuPageKt$MenuItems$4$1$1.applyGraphicsLayerSettings((C_2) p);
            case 5:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.completeAppUpdate((Boolean) p);
            case 6:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.ignoreResult((Boolean) p);
            case 7:
                return ReviewScreenKt$ReviewScreen$2.reviewKey((Review) p);
            case 8:
                // Kinds 8 to 11 all take an Integer and go to the four CategoryTabKt methods.
                return CategoryTabKt.negHalfStart((Integer) p);
            case 9:
                return CategoryTabKt.negHalfEnd((Integer) p);
            case 10:
                return CategoryTabKt.halfEnd((Integer) p);
            // Any kind outside 0 to 10, for example 11 or -1, calls halfStart.
            default:
                return CategoryTabKt.halfStart((Integer) p);
        }
    }

    public MenuMultiAction(int kind) {
        this.kind = kind;
    }
}
