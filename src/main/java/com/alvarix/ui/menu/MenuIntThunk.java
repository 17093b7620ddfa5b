/*
 * Turns a LazyListState into a no-argument callback that reports a list index. invoke() reads the
 * index through one of two helpers chosen by kind, then boxes the int as an Integer so it can be
 * returned as Object.
 */
package com.alvarix.ui.menu;

import functions.Function0;

import lazy.LazyListState;

public final class MenuIntThunk implements Function0 {

    // Selects which callback body invoke() runs.
    public final int kind;
    public final LazyListState view;

    public MenuIntThunk(LazyListState lazyListState, int kind) {
        this.kind = kind;
        this.view = lazyListState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                int firstVisibleIndex = OfferMenuKt$OfferMenu$3$8$7$1$2$2.firstVisibleItemIndex(this.view);
                return Integer.valueOf(firstVisibleIndex);
            // Any kind other than 0 uses the visible-item helper.
            default:
                int visibleIndex = OfferMenuKt$OfferMenu$3$8$7$1$4$1$2.visibleItemIndex(this.view);
                return Integer.valueOf(visibleIndex);
        }
    }
}
