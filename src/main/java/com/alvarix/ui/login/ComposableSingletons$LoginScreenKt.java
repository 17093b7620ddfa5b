/*
 * Holds one shared a1.d_2 built from ComposableSingletons$LoginScreenKt$1.INSTANCE, false and a
 * fixed integer, and returns it from the getter.
 */
package com.alvarix.ui.login;

public final class ComposableSingletons$LoginScreenKt {
    public static final ComposableSingletons$LoginScreenKt INSTANCE = new ComposableSingletons$LoginScreenKt();
    public static Qd.d_2 lambda_1 = new a1.d_2(ComposableSingletons$LoginScreenKt$1.INSTANCE, false, -307015527);

    public ComposableSingletons$LoginScreenKt() {
    }

    public final Qd.d_2 getLambda_1$app_flipin_doughRelease() {
        return lambda_1;
    }
}
