/*
 * Captures a y_2, a b0_2 and an r_2 and, when invoked, passes all three to either
 * onEmailSignInClick or onSignUpClick on LoginLandingUIKt$LoginLandingUI$1.
 */
package com.alvarix.ui.login;

import S0.b0_2;

import ce.y_2;

import i3.r_2;

public final class LoginLandingSupplier implements Qd.a_2 {
    public final int classId;
    public final y_2 timeProvider;
    public final b0_2 valueCache;
    public final r_2 ackMonitor;

    /**
     * classId comes last; 0 selects the email sign-in handler and every other value selects the
     * sign-up handler.
     */
    public LoginLandingSupplier(y_2 scope, b0_2 state, r_2 navController, int classId) {
        this.classId = classId;
        this.timeProvider = scope;
        this.valueCache = state;
        this.ackMonitor = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return LoginLandingUIKt$LoginLandingUI$1.onEmailSignInClick(this.timeProvider, this.valueCache, this.ackMonitor);
            default:
                return LoginLandingUIKt$LoginLandingUI$1.onSignUpClick(this.timeProvider, this.valueCache, this.ackMonitor);
        }
    }
}
