/*
 * Forwards one argument to a handler chosen by kind, passing the captured target along and
 * returning the handler's result.
 */
package com.alvarix.compose_collapsing_app_bar;

import E1.E_2;

import d2.l;

import kotlin.jvm.functions.Function1;

// Shared lambda body; kind selects the handler and the type of target.
public final class CollapsingTopAppBarCallback implements Function1 {
    public final int kind;
    public final Object target;

    public CollapsingTopAppBarCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return CollapsingTopAppBarKt.onColumnPositioned((CollapsingTopAppBarColumnState) target, (E_2) argument);
            case 1:
                return CollapsingTopAppBarKt.onColumnSizeChanged((CollapsingTopAppBarColumnState) target, (l) argument);
            // Every kind other than 0 and 1 reaches consumeScrollDelta, so target must be a
            // CustomScrollState and the argument a Float; a mismatched type throws
            // ClassCastException.
            default:
                return CustomScrollState.consumeScrollDelta((CustomScrollState) target, (Float) argument);
        }
    }
}
