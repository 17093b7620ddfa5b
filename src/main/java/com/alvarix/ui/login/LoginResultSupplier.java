/*
 * Holds one value whose type must match classId: for code 0 an e.i_2, passed to
 * launchGoogleSignIn, and for any other code an r_2, passed to navigateToSignUp.
 */
package com.alvarix.ui.login;

import i3.r_2;

public final class LoginResultSupplier implements Qd.a_2 {
    public final int classId;
    public final Object tryEmit;

    public LoginResultSupplier(int classId, Object value) {
        this.classId = classId;
        this.tryEmit = value;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return LoginFullScreenKt$LoginFullScreen$5.launchGoogleSignIn((e.i_2) this.tryEmit);
            default:
                return LoginScreenKt$LoginScreen$7.navigateToSignUp((r_2) this.tryEmit);
        }
    }
}
