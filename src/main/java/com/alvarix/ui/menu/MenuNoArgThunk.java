/*
 * Binds a NavController into a no-argument callback. invoke() hands it to one of four navigation
 * handlers picked by kind: navigate up, two back actions, or branch selection.
 */
package com.alvarix.ui.menu;

import functions.Function0;

import navigation.NavController;

public final class MenuNoArgThunk implements Function0 {

    // Selects which callback body invoke() runs.
    public final int kind;
    public final NavController source;

    public MenuNoArgThunk(NavController navController, int kind) {
        this.kind = kind;
        this.source = navController;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OfferMenuKt$OfferMenu$3$8$7$1$1.navigateUp(this.source);
            case 1:
                return OfferMenuKt$OfferMenu$3$8$7$1$2$2.navigateBack(this.source);
            case 2:
                return RestaurantMenuPageKt$RestaurantMenuPage$20.navigateToBranchSelect(this.source);
            // Kind 3 reaches the review screen's back handler, and so does any other value not
            // matched above, negative ones included.
            default:
                return ReviewScreenKt$ReviewScreen$2.navigateBack(this.source);
        }
    }
}
