/*
 * Routes a single result value to one of three SearchScreen handlers by kind, with nothing
 * captured.
 */
package com.alvarix.ui.search_menu;

import com.alvarix.model.Menu;

import kotlin.jvm.functions.Function1;

public final class SearchResultHandler implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public SearchResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        // Kind 0 expects a Throwable, kind 1 a Menu and any other kind a Boolean. The Boolean is
        // passed boxed, so a null reaches onLoadingChanged without being unboxed here.
        switch (this.kind) {
            case 0:
                return SearchKt$SearchScreen$2.onSearchError((Throwable) result);
            case 1:
                return SearchKt$SearchScreen$2.onMenuLoaded((Menu) result);
            default:
                return SearchKt$SearchScreen$2.onLoadingChanged((Boolean) result);
        }
    }
}
