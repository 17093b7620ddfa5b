/*
 * Binds an r_2 to a no-argument action that calls navigateBack for kind 0 and navigateForward for
 * every other kind, returning that call's result.
 */
package com.alvarix.ui.verify_code;

import i3.r_2;

public final class VerifyCodeStateThunk implements Qd.a_2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final r_2 navController;

    public VerifyCodeStateThunk(r_2 navController, int i) {
        this.kind = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VerifyCodeKt$VerifyCode$2.navigateBack(this.navController);
            default:
                return VerifyCodeKt$VerifyCode$2.navigateForward(this.navController);
        }
    }
}
