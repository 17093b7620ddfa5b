/*
 * Passes a layout callback argument and the captured lazy column state to the handler chosen by
 * kind, returning the handler's result.
 */
package com.alvarix.compose_collapsing_app_bar;

import E1.E_2;

import d2.l;

import kotlin.jvm.functions.Function1;

// Shared lambda body; kind selects the lazy column handler.
public final class LazyColumnStateCallback implements Function1 {
    public final int kind;
    public final CollapsingTopAppBarLazyColumnState state;

    public LazyColumnStateCallback(CollapsingTopAppBarLazyColumnState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return CollapsingTopAppBarKt.onLazyColumnPositioned(state, (E_2) argument);
            // Every kind other than 0 lands here, so the argument must be an l or the cast throws
            // ClassCastException.
            default:
                return CollapsingTopAppBarKt.onLazyColumnSizeChanged(state, (l) argument);
        }
    }
}
