/*
 * Wraps a state and a kind so that invoke returns that state's collapsible height, computed by one
 * of three static helpers and boxed as an Integer.
 */
package com.alvarix.compose_collapsing_app_bar;

// Shared lambda body; kind selects which state's value is read.
public final class CollapsibleHeightSupplier implements Qd.a_2 {
    public final int kind;
    public final BaseCollapsingTopAppBarState state;

    public CollapsibleHeightSupplier(BaseCollapsingTopAppBarState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int height;
        switch (kind) {
            case 0:
                height = BaseCollapsingTopAppBarState.collapsibleHeight(state);
                break;
            case 1:
                height = CollapsingTopAppBarColumnState.columnCollapsibleHeight((CollapsingTopAppBarColumnState) state);
                break;
            // Any kind other than 0 or 1 lands here, so state must then be a
            // CollapsingTopAppBarLazyColumnState or the cast throws ClassCastException.
            default:
                height = CollapsingTopAppBarLazyColumnState.lazyColumnCollapsibleHeight((CollapsingTopAppBarLazyColumnState) state);
                break;
        }
        return height;
    }
}
