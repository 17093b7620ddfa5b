/*
 * Offers two no-argument targets that capture nothing through one class. Kind 0 calls the target
 * on ExplorePageKt$ExplorePage$2, and any other kind calls the one on ExplorePageKt.
 */
package com.alvarix.ui.explore;

public final class ExploreDefaultAction implements Qd.a_2 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ExplorePageKt$ExplorePage$2.onDefaultAction();
            default:
                return ExplorePageKt.onDefaultAction();
        }
    }

    public ExploreDefaultAction(int kind) {
        this.kind = kind;
    }
}
