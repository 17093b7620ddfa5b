/*
 * A one-argument callback that captures a route string and, on invoke, hands it with the argument
 * cast to K_2 to one of two navigation methods.
 */
package com.alvarix.ui.login;

import i3.K_2;

import kotlin.jvm.functions.Function1;

// Navigates with the captured route text; kind picks the navigation variant.
public final class LoginStringFunction2 implements Function1 {
    public final int kind;
    public final String text;

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return LoginScreenKt.navigateToRoute(text, (K_2) p1);
            // Any kind but 0 takes the replacing variant.
            default:
                return LoginScreenKt.navigateToRouteReplacing(text, (K_2) p1);
        }
    }

    public LoginStringFunction2(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }
}
