/*
 * Captures every argument of a column or lazy column app bar call and replays it when invoked with
 * a composer and a changed value. Kind 0 routes to restartCollapsingTopAppBarColumn and any other
 * kind to restartCollapsingTopAppBarLazyColumn. The shared fields pass through unchanged, while
 * state and content are cast to the types each route expects.
 */
package com.alvarix.compose_collapsing_app_bar;

import S0.n_2;

import h1.t_2;

import kotlin.jvm.functions.Function1;

// Re-invokes the column or lazy column app bar with its captured arguments.
public final class CollapsingTopAppBarContent implements Qd.d_2 {
    public final int kind;
    public final t_2 modifier;
    public final BaseCollapsingTopAppBarState state;
    public final Qd.e_2 firstSlot;
    public final long firstColor;
    public final Qd.e_2 secondSlot;
    public final long secondColor;
    public final float firstHeight;
    public final float secondHeight;
    public final EndedInPartialTransitionStrategy strategy;
    /**
     * Typed as Cd.e_2 here but cast to Qd.e_2 for kind 0 and to Function1 otherwise, so the object
     * given must satisfy the cast for its kind.
     */
    public final Cd.e_2 content;
    /**
     * The changed and defaults flags recorded at construction; they are passed on alongside, not
     * merged with, the changed value supplied to invoke.
     */
    public final int changed;
    public final int defaults;

    /**
     * Kind comes last, after the flags; every field is fixed here and never reassigned.
     */
    public CollapsingTopAppBarContent(t_2 modifier, BaseCollapsingTopAppBarState state, Qd.e_2 firstSlot,
            long firstColor, Qd.e_2 secondSlot, long secondColor, float firstHeight, float secondHeight,
            EndedInPartialTransitionStrategy strategy, Cd.e_2 content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.firstSlot = firstSlot;
        this.firstColor = firstColor;
        this.secondSlot = secondSlot;
        this.secondColor = secondColor;
        this.firstHeight = firstHeight;
        this.secondHeight = secondHeight;
        this.strategy = strategy;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArgument, Object changedArgument) {
        switch (kind) {
            case 0:
                {
                    CollapsingTopAppBarColumnState columnState = (CollapsingTopAppBarColumnState) this.state;
                    Qd.e_2 columnContent = (Qd.e_2) this.content;
                    n_2 composer = (n_2) composerArgument;
                    // Unboxing throws NullPointerException if changedArgument is null and
                    // ClassCastException if it is not an Integer.
                    int intValue = (Integer) changedArgument;
                    return CollapsingTopAppBarKt.restartCollapsingTopAppBarColumn(modifier, columnState, firstSlot,
                            firstColor, secondSlot, secondColor, firstHeight, secondHeight, strategy, columnContent,
                            changed, defaults, composer, intValue);
                }
            default:
                {
                    CollapsingTopAppBarLazyColumnState lazyColumnState = (CollapsingTopAppBarLazyColumnState) this.state;
                    Function1 lazyColumnContent = (Function1) this.content;
                    n_2 composer = (n_2) composerArgument;
                    int intValue = (Integer) changedArgument;
                    return CollapsingTopAppBarKt.restartCollapsingTopAppBarLazyColumn(modifier, lazyColumnState,
                            firstSlot, firstColor, secondSlot, secondColor, firstHeight, secondHeight, strategy,
                            lazyColumnContent, changed, defaults, composer, intValue);
                }
        }
    }
}
