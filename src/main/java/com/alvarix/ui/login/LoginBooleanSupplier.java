/*
 * Wraps a g0.q_2 and, when invoked, boxes the boolean from the landing check for code 0 or from
 * the login screen check for any other code.
 */
package com.alvarix.ui.login;

public final class LoginBooleanSupplier implements Qd.a_2 {
    public final int classId;
    public final g0.q_2 add;

    public LoginBooleanSupplier(g0.q_2 transition, int classId) {
        this.classId = classId;
        this.add = transition;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return Boolean.valueOf(LoginLandingUIKt$LoginLandingUI$1.isPreEnterState(this.add));
            default:
                return Boolean.valueOf(LoginScreenKt$LoginScreen$7.isPreEnter(this.add));
        }
    }
}
