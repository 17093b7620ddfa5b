/*
 * Forwards one captured value to one of two no-argument targets. With kind 0 the value must be an
 * i3.r_2, and with any other kind an i8.d_2, because invoke casts it accordingly.
 */
package com.alvarix.ui.explore;

import i3.r_2;

public final class ExploreItemAction implements Qd.a_2 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final Object first;

    public ExploreItemAction(int kind, Object first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ExplorePageKt$ExplorePage$2$3$2.onNavigate((r_2) this.first);
            default:
                return ExplorePageKt$ExplorePage$2$3$2$2$2.onItemClick((i8.d_2) this.first);
        }
    }
}
