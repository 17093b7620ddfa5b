/*
 * Supplies a y_2 for a change between two n1.c_2 values by delegating to one of four size-spec
 * functions, for entering or exiting, on the login landing or the login screen.
 */
package com.alvarix.ui.login;

import g0.O_2;

import h0.y_2;

public final class LoginAnimationSpecProvider implements O_2 {
    public final int classId;

    public LoginAnimationSpecProvider(int classId) {
        this.classId = classId;
    }

    @Override
    public final y_2 a(n1.c_2 initial, n1.c_2 target) {
        // Codes 0 and 1 use the landing functions; 2 and any other value use the
        // LoginScreenKt$LoginScreen$7 functions.
        switch (this.classId) {
            case 0:
                return LoginLandingUIKt$LoginLandingUI$1.enterSizeSpec(initial, target);
            case 1:
                return LoginLandingUIKt$LoginLandingUI$1.exitSizeSpec(initial, target);
            case 2:
                return LoginScreenKt$LoginScreen$7.enterSizeSpec(initial, target);
            default:
                return LoginScreenKt$LoginScreen$7.exitSizeSpec(initial, target);
        }
    }
}
