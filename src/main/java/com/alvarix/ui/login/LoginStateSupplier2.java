/*
 * A no-argument action that holds two untyped values plus a b0_2 and, when invoked, forwards them
 * to one of two login handlers, casting the untyped pair to the types that handler takes.
 */
package com.alvarix.ui.login;

import H1.Q0_2;

import Qd.a_2;

import S0.b0_2;

import com.alvarix.utils.MyPreferences;

// Runs one of the login actions that work on a captured state; kind picks which.
public final class LoginStateSupplier2 implements a_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final b0_2 state;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return LoginScreenKt$LoginScreen$7.onSkipClick((Q0_2) first, (MyPreferences) second, state);
            // Every kind except 0, such as 1 or -1, reaches resetFlagAndDismiss.
            default:
                return LoginFullScreenKt.resetFlagAndDismiss((a_2) first, (a_2) second, state);
        }
    }

    public LoginStateSupplier2(Object first, Object second, b0_2 state, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.state = state;
    }
}
