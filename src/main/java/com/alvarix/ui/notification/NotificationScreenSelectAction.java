/*
 * Casts its one argument to C_2 and returns the result of
 * NotificationScreenKt$NotificationScreen$3.NotificationScreen$lambda$3$lambda$2 for it; any other
 * type throws ClassCastException.
 */
package com.alvarix.ui.notification;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class NotificationScreenSelectAction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Object NotificationScreen$lambda$3$lambda$2;
        NotificationScreen$lambda$3$lambda$2 = NotificationScreenKt$NotificationScreen$3.NotificationScreen$lambda$3$lambda$2((C_2) obj);
        return NotificationScreen$lambda$3$lambda$2;
    }
}
