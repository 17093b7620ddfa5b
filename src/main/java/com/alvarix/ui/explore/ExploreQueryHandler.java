/*
 * Combines two captured values with a single argument and dispatches by kind. Kind 0 treats them
 * as two b0_2 values plus a String, while any other kind treats them as a List, a p_2 and an
 * e6.d_2.
 */
package com.alvarix.ui.explore;

import S0.b0_2;

import f1.p_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ExploreQueryHandler implements Function1 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final Object first;
    public final Object second;

    public ExploreQueryHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return ExplorePageKt$ExplorePage$2$3$2.onQueryChanged((b0_2) this.first, (b0_2) this.second, (String) arg);
            default:
                // The List is cast raw, so its element type is not checked at this point.
                return ExplorePageKt$ExplorePage$2$3$2$2$2$1$1.onItemAction((List) this.first, (p_2) this.second, (e6.d_2) arg);
        }
    }
}
