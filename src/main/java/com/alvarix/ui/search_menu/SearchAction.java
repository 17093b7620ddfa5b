/*
 * Forwards a no-argument call to one of five search-screen handlers chosen by kind, passing the
 * single captured object.
 */
package com.alvarix.ui.search_menu;

import S0.b0_2;

import i3.r_2;

public final class SearchAction implements Qd.a_2 {
    public final Object $showLoginDialog;
    // Selects which lambda body this instance runs.
    public final int kind;

    public SearchAction(int kind, Object showLoginDialog) {
        this.kind = kind;
        this.$showLoginDialog = showLoginDialog;
    }

    @Override
    public final Object invoke() {
        // Read once into a local so that every branch casts the same reference.
        Object obj = this.$showLoginDialog;
        // Kinds 0 to 3 treat the captured object as a b0_2 and any other kind treats it as an r_2.
        // For example, kind 4 built with a b0_2 throws ClassCastException.
        switch (this.kind) {
            case 0:
                return SearchKt$SearchScreen$2.openFilterSheet((b0_2) obj);
            case 1:
                return SearchKt$SearchScreen$2.dismissFilterSheet((b0_2) obj);
            case 2:
                return SearchKt$SearchScreen$2.resetFilters((b0_2) obj);
            case 3:
                return SearchKt$SearchScreen$2$7$1$4.clearSearch((b0_2) obj);
            default:
                return SearchKt$SearchScreen$2.navigateBack((r_2) obj);
        }
    }
}
