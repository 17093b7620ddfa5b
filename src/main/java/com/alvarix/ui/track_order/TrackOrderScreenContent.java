/*
 * Captures everything one block of the track-order screen needs, including modifier, padding,
 * navigation, router, title and several state holders, so it can be passed around as a single
 * Function1. When invoked with an s_2 receiver, it passes all thirteen captured values plus that
 * receiver, in a fixed order, to createLazyColumnContent and returns that call's result.
 */
package com.alvarix.ui.track_order;

import M3.n_2;

import S0.a0_2;
import S0.b0_2;

import f1.p_2;

import h1.t_2;

import i3.r_2;

import kotlin.jvm.functions.Function1;

import r0.s_2;

public final class TrackOrderScreenContent implements Function1 {
    public final t_2 modifier;
    public final float padding;
    public final r_2 navController;
    public final a0_2 valueState;
    public final L3.g_2 scaffoldState;
    public final b0_2 sheetState;
    public final b0_2 touchState;
    public final b0_2 expandState;
    public final n_2 router;
    public final String title;
    public final b0_2 dialogState;
    public final b0_2 refreshState;
    public final p_2 orderState;

    /**
     * The float padding comes first here but second in the call below. Callers must follow this
     * constructor order, because swapping two b0_2 arguments of the same type still compiles yet
     * wires the wrong holder into each slot.
     */
    public TrackOrderScreenContent(float f, t_2 modifier, r_2 navController, a0_2 valueState, L3.g_2 scaffoldState, b0_2 sheetState, b0_2 touchState, b0_2 expandState, n_2 router, String str, b0_2 dialogState, b0_2 refreshState, p_2 orderState) {
        this.modifier = modifier;
        this.padding = f;
        this.navController = navController;
        this.valueState = valueState;
        this.scaffoldState = scaffoldState;
        this.sheetState = sheetState;
        this.touchState = touchState;
        this.expandState = expandState;
        this.router = router;
        this.title = str;
        this.dialogState = dialogState;
        this.refreshState = refreshState;
        this.orderState = orderState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call reuses the same captured references and only the argument differs between
        // calls; it must be an s_2 or the cast throws ClassCastException.
        return TrackOrderKt$TrackOrderScreen$5.createLazyColumnContent(this.modifier, this.padding, this.navController, this.valueState, this.scaffoldState, this.sheetState, this.touchState, this.expandState, this.router, this.title, this.dialogState, this.refreshState, this.orderState, (s_2) obj);
    }
}
