/*
 * Stateless zero-argument callback that, each time it is invoked, returns the result of one of
 * three state factories chosen by mode.
 */
package com.alvarix.ui.reset_password;

import Qd.a_2;

public final class ResetPasswordSupplier implements a_2 {
    // Selects which lambda body this instance forwards to.
    public final int mode;

    public ResetPasswordSupplier(int i) {
        mode = i;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return ResetPasswordKt$ResetPassword$1$1$1$4.createResetState();
            case 1:
                return ChangePasswordDialogKt.createFirstState();
            default:
                // Any mode other than 0 and 1 falls to the second change password factory.
                return ChangePasswordDialogKt.createSecondState();
        }
    }
}
