/*
 * Adapts a one-argument callback that combines a captured b0_2 and a captured item with the
 * argument. It forwards them to one of two nested search-screen handlers chosen by kind.
 */
package com.alvarix.ui.search_menu;

import E1.E_2;

import S0.b0_2;

import com.alvarix.model.MenuItem;

import kotlin.jvm.functions.Function1;

public final class SearchItemHandler implements Function1 {
    public final Object $item;
    // Selects which lambda body this instance runs.
    public final int kind;
    public final b0_2 $showLoginDialog;

    public SearchItemHandler(int kind, b0_2 showLoginDialog, Object item) {
        this.kind = kind;
        this.$showLoginDialog = showLoginDialog;
        this.$item = item;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 needs the item to be a b0_2 and the argument a Boolean, which is unboxed, so null
        // throws. Any other kind needs a MenuItem item and an E_2 argument.
        switch (this.kind) {
            case 0:
                return SearchKt$SearchScreen$2$4$1$1$2.onRestaurantSheetResult(this.$showLoginDialog, (b0_2) this.$item, ((Boolean) value).booleanValue());
            default:
                return SearchKt$SearchScreen$2$7$1$5$2$1$1$1.updateCurrentHeader(this.$showLoginDialog, (MenuItem) this.$item, (E_2) value);
        }
    }
}
