/*
 * Wraps a DialogState as a no-argument callback; invoke() passes the stored holder to one of two
 * option handlers, chosen by kind, and returns that handler's result.
 */
package com.alvarix.ui.menu;

import functions.Function0;

import runtime.DialogState;

public final class MenuHolderThunk implements Function0 {

    // Selects which callback body invoke() runs.
    public final int kind;
    public final DialogState holder;

    public MenuHolderThunk(DialogState dialogState, int kind) {
        this.kind = kind;
        this.holder = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OfferMenuKt$OfferMenu$3$8$7$1$1.selectFirstOption(this.holder);
            // Every kind other than 0 lands here, so it selects the second option.
            default:
                return OfferMenuKt$OfferMenu$3$8$7$1$1.selectSecondOption(this.holder);
        }
    }
}
