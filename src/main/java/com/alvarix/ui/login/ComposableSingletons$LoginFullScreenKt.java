/*
 * Holds one shared a1.d_2 built from ComposableSingletons$LoginFullScreenKt$1.INSTANCE, false and
 * a fixed integer, and returns it from the getter.
 */
package com.alvarix.ui.login;

public final class ComposableSingletons$LoginFullScreenKt {
    public static final ComposableSingletons$LoginFullScreenKt INSTANCE = new ComposableSingletons$LoginFullScreenKt();
    public static Qd.d_2 lambda_1 = new a1.d_2(ComposableSingletons$LoginFullScreenKt$1.INSTANCE, false, -1952273856);

    public ComposableSingletons$LoginFullScreenKt() {
    }

    public final Qd.d_2 getLambda_1$app_flipin_doughRelease() {
        return lambda_1;
    }
}
