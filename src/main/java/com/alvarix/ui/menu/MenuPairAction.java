/*
 * A one-argument callback that captures two b0_2 values and passes them with the argument to
 * handleSheetChoice, which takes a Boolean, or applySearchText, which takes a String.
 */
package com.alvarix.ui.menu;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

// Passes the argument on together with two captured states; kind picks the handler.
public final class MenuPairAction implements Function1 {
    public final int kind;
    public final b0_2 first;
    public final b0_2 second;

    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            case 0:
                return OfferMenuKt$OfferMenu$3$2$1$1$2.handleSheetChoice(first, second, (Boolean) p);
            // Any kind but 0 requires a String argument.
            default:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.applySearchText(first, second, (String) p);
        }
    }

    public MenuPairAction(b0_2 first, b0_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
