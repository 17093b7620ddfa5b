/*
 * Routes a single-argument call to one of two static methods, each taking the two stored b0_2
 * values followed by the argument. Kind 0 casts the argument to String; any other kind casts it to
 * Map.
 */
package com.alvarix.ui.become_partner;

import S0.b0_2;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CallbackLambda implements Function1 {
    // Selects which callback invoke() forwards to.
    public final int kind;
    public final b0_2 state;
    /**
     * Passed in both branches right after state, so the constructor's two b0_2 arguments must be
     * given in the order the target methods expect.
     */
    public final b0_2 other;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return BusinessDetailsScreenKt$BusinessDetailsScreen$1$3$2$4.invoke$lambda$9(this.state, this.other, (String) obj);
            default:
                return LogoAndMenuScreenKt.onPermissionsResult$lambda$7$lambda$6(this.state, this.other, (Map) obj);
        }
    }

    public CallbackLambda(b0_2 mutableState, b0_2 mutableState2, int kind) {
        this.kind = kind;
        this.state = mutableState;
        this.other = mutableState2;
    }
}
