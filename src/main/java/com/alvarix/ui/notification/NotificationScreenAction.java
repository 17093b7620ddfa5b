/*
 * A no-argument action with no captured values that returns the result of
 * NotificationScreenKt.NotificationScreen$lambda$3$lambda$2.
 */
package com.alvarix.ui.notification;

public final class NotificationScreenAction implements Qd.a_2 {
    @Override
    public final Object invoke() {
        Object NotificationScreen$lambda$3$lambda$2;
        NotificationScreen$lambda$3$lambda$2 = NotificationScreenKt.NotificationScreen$lambda$3$lambda$2();
        return NotificationScreen$lambda$3$lambda$2;
    }
}
