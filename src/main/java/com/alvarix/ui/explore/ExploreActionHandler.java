/*
 * Gives two no-argument targets a shared Qd.a_2 implementation. Both take the single captured
 * b0_2; kind 0 calls the first, and every other kind calls the second.
 */
package com.alvarix.ui.explore;

import S0.b0_2;

public final class ExploreActionHandler implements Qd.a_2 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final b0_2 state;

    public ExploreActionHandler(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ExplorePageKt$ExplorePage$2.onStateAction(this.state);
            default:
                return ExplorePageKt$ExplorePage$2$3$2.onStateAction(this.state);
        }
    }
}
