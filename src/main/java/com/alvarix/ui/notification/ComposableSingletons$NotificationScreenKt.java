/*
 * Holds one shared wrapper built in the static initializer by passing the $1 INSTANCE to a1.d_2
 * with false and key 1218671232. The getter returns that same object.
 */
package com.alvarix.ui.notification;

public final class ComposableSingletons$NotificationScreenKt {
    public static final ComposableSingletons$NotificationScreenKt INSTANCE = new ComposableSingletons$NotificationScreenKt();

    /**
     * This field is public and not final, so the getter returns whatever value it holds when
     * called.
     */
    public static Qd.d_2 lambda_1;

    static {
        ComposableSingletons$NotificationScreenKt$1 content = ComposableSingletons$NotificationScreenKt$1.INSTANCE;
        lambda_1 = new a1.d_2(content, false, 1218671232);
    }

    public final Qd.d_2 getLambda_1$app_flipin_doughRelease() {
        return lambda_1;
    }
}
