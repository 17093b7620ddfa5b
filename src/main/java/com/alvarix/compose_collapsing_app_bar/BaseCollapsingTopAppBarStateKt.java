/*
 * Supplies a column or lazy column app bar state for a composer. Each method fills in the
 * arguments flagged in defaults. It then reuses the object read with Q, unless that object equals
 * the empty marker m.a or an argument counts as changed; only then is a new state built and handed
 * to n0.
 */
package com.alvarix.compose_collapsing_app_bar;

import S0.f_2;
import S0.m;
import S0.n_2;
import S0.s_2;
import S0.t_2;

import ce.y_2;

import r0.x_2;
import r0.z_2;

public final class BaseCollapsingTopAppBarStateKt {
    public static final CollapsingTopAppBarColumnState rememberCollapsingTopAppBarColumnState(y_2 scope,
            CustomScrollState scrollState, n_2 composer, int changed, int defaults) {
        s_2 composerImpl = (s_2) composer;
        composerImpl.c0(-720805849);
        f_2 empty = m.a;
        // Bits of defaults mark the arguments the caller left out.
        if ((defaults & 1) != 0) {
            Object cachedScope = composerImpl.Q();
            if (cachedScope == empty) {
                cachedScope = t_2.q(composerImpl);
                composerImpl.n0(cachedScope);
            }
            scope = (y_2) cachedScope;
        }
        boolean stateChanged = true;
        if ((defaults & 2) != 0) {
            scrollState = CustomScrollStateKt.rememberCustomScrollState(0.0F, composerImpl, 0, 1);
        }
        composerImpl.c0(-294983881);
        // Bits 4 to 6 of changed describe the second argument. Changed 0x20 gives 0x20 & 0x30 =
        // 32, which forces a rebuild without calling f on it. Changed 0x10 gives 0x10 ^ 0x30 = 32,
        // which is not above 32, so only f(scope) decides. Changed 0 gives 48, so f(scrollState)
        // decides.
        boolean invalid = composerImpl.f(scope) | (((changed & 0x70 ^ 0x30) <= 32 || !composerImpl.f(scrollState)) && (changed & 0x30) != 32 ? false : stateChanged);
        Object cached = composerImpl.Q();
        if (invalid || cached == empty) {
            cached = new CollapsingTopAppBarColumnState(scope, scrollState);
            composerImpl.n0(cached);
        }
        CollapsingTopAppBarColumnState state = (CollapsingTopAppBarColumnState) cached;
        // One p(false) for each of the two c0 calls made above.
        composerImpl.p(false);
        composerImpl.p(false);
        return state;
    }

    public static final CollapsingTopAppBarLazyColumnState rememberCollapsingTopAppBarLazyColumnState(y_2 scope,
            x_2 lazyListState, n_2 composer, int changed, int defaults) {
        s_2 composerImpl = (s_2) composer;
        composerImpl.c0(-377814765);
        f_2 empty = m.a;
        // Bits of defaults mark the arguments the caller left out.
        if ((defaults & 1) != 0) {
            Object cachedScope = composerImpl.Q();
            if (cachedScope == empty) {
                cachedScope = t_2.q(composerImpl);
                composerImpl.n0(cachedScope);
            }
            scope = (y_2) cachedScope;
        }
        if ((defaults & 2) != 0) {
            lazyListState = z_2.a(0, composerImpl, 3);
        }
        composerImpl.c0(1715138829);
        boolean scopeChanged = composerImpl.f(scope);
        // Same rebuild test as the column method, with lazyListState as the second argument; f
        // always runs on scope because scopeChanged is computed first.
        boolean invalid = ((changed & 0x70 ^ 0x30) > 32 && composerImpl.f(lazyListState) || (changed & 0x30) == 32) | scopeChanged;
        Object cached = composerImpl.Q();
        if (invalid || cached == empty) {
            cached = new CollapsingTopAppBarLazyColumnState(scope, lazyListState);
            composerImpl.n0(cached);
        }
        CollapsingTopAppBarLazyColumnState state = (CollapsingTopAppBarLazyColumnState) cached;
        composerImpl.p(false);
        composerImpl.p(false);
        return state;
    }
}
