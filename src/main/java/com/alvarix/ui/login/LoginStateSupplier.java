/*
 * Shares one b0_2 among eight login handlers and picks one by classId on each no-argument invoke.
 * Two come from LoginFullScreenKt$LoginFullScreen$5, there are two password toggles each for the
 * full-screen and login-screen variants, and two come from LoginFullScreenKt.
 */
package com.alvarix.ui.login;

import S0.b0_2;

public final class LoginStateSupplier implements Qd.a_2 {
    public final int classId;
    public final b0_2 ceil;

    public LoginStateSupplier(b0_2 state, int classId) {
        this.classId = classId;
        this.ceil = state;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 6 are matched exactly; 7 and any out-of-range value, negatives included,
        // reach dismissSignUpDialog.
        switch (this.classId) {
            case 0:
                return LoginFullScreenKt$LoginFullScreen$5.showSocialLoader(this.ceil);
            case 1:
                return LoginFullScreenKt$LoginFullScreen$5.openSignUpDialog(this.ceil);
            case 2:
                return LoginFullScreenKt$LoginFullScreen$5$1$1$4.togglePasswordVisible(this.ceil);
            case 3:
                return LoginFullScreenKt$LoginFullScreen$5$1$1$4.togglePasswordHidden(this.ceil);
            case 4:
                return LoginScreenKt$LoginScreen$7$2$4$2$1$4.togglePasswordVisibility(this.ceil);
            case 5:
                return LoginScreenKt$LoginScreen$7$2$4$2$1$4.togglePasswordVisibilityFromIcon(this.ceil);
            case 6:
                return LoginFullScreenKt.resetSocialLoginFlag(this.ceil);
            default:
                return LoginFullScreenKt.dismissSignUpDialog(this.ceil);
        }
    }
}
