/*
 * A one-argument callback for the login screens that stores a selector and two untyped values, and
 * on invoke casts them and the argument to the types the chosen handler expects before delegating;
 * the handler's return value is passed back unchanged.
 */
package com.alvarix.ui.login;

import H1.Q0_2;

import R1.M_2;

import S0.b0_2;

import ce.y_2;

import d2.c_2;

import kotlin.jvm.functions.Function1;

import m1.D_2;

import m1.m;

import n1.b_2;

import v0.a_2;

// Forwards the argument to one of the login screen callbacks; kind picks which.
public final class LoginDispatchFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return LoginLandingUIKt$LoginLandingUI$1.onSizeChangedDp((c_2) first, (b0_2) second, (M_2) p1);
            case 1:
                return LoginScreenKt$LoginScreen$7.onFocusChanged((y_2) first, (a_2) second, (D_2) p1);
            // Any kind other than 0 or 1 lands here, so a kind of 2 or 5 both call
            // hideKeyboardAndClearFocus.
            default:
                return LoginScreenKt$LoginScreen$7$2$2$1.hideKeyboardAndClearFocus((Q0_2) first, (m) second, (b_2) p1);
        }
    }

    public LoginDispatchFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
