/*
 * Captures the values the notification list content needs. When invoked with a list scope, it
 * forwards all seven captured values plus that scope to NotificationListScreen$lambda$3$lambda$2.
 */
package com.alvarix.ui.notification;

import S0.a0_2;
import S0.b0_2;

import f1.p_2;

import h1.t_2;

import i3.r_2;

import kotlin.jvm.functions.Function1;

import r0.s_2;

public final class NotificationListAction implements Function1 {
    public final p_2 firstItems;
    public final t_2 modifier;
    public final float scale;
    public final p_2 secondItems;
    public final a0_2 firstState;
    public final b0_2 secondState;
    public final r_2 navController;

    /**
     * The constructor order (modifier, scale, navController, firstItems, secondItems, firstState,
     * secondState) differs from the field order and from the forwarding order in invoke. Call
     * sites must follow this signature.
     */
    public NotificationListAction(t_2 modifier, float f, r_2 navController, p_2 firstItems, p_2 secondItems, a0_2 firstState, b0_2 secondState) {
        this.firstItems = firstItems;
        this.modifier = modifier;
        this.scale = f;
        this.secondItems = secondItems;
        this.firstState = firstState;
        this.secondState = secondState;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        r_2 navController = this.navController;
        // The argument must be an r0.s_2; it is passed last, after navController.
        s_2 scope = (s_2) obj;
        return NotificationListScreenKt$NotificationListScreen$3$2.NotificationListScreen$lambda$3$lambda$2(this.firstItems, this.modifier, this.scale, this.secondItems, this.firstState, this.secondState, navController, scope);
    }
}
