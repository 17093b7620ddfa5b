/*
 * Holds one b0_2 value and, on invoke, forwards it to one of eight handlers spread over the change
 * password dialog, the reset password dialog and the reset screen, selected by mode.
 */
package com.alvarix.ui.reset_password;

import Qd.a_2;

import S0.b0_2;

public final class ResetPasswordActionInvoker implements a_2 {
    // Selects which lambda body this instance forwards to.
    public final int mode;
    public final b0_2 state;

    public ResetPasswordActionInvoker(b0_2 s, int i) {
        mode = i;
        state = s;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Modes 0 to 2 are the three field toggles of the change password dialog, and
                // modes 3 and 4 the two clicks of the reset dialog.
                return ChangePasswordDialogKt$ChangePasswordDialog$3$1.onFirstFieldToggle(state);
            case 1:
                return ChangePasswordDialogKt$ChangePasswordDialog$3$1.onSecondFieldToggle(state);
            case 2:
                return ChangePasswordDialogKt$ChangePasswordDialog$3$1.onThirdFieldToggle(state);
            case 3:
                return ResetPasswordDialogKt$ResetPasswordDialog$1$1$1$4.onPrimaryClick(state);
            case 4:
                return ResetPasswordDialogKt$ResetPasswordDialog$1$1$1$4.onSecondaryClick(state);
            case 5:
                return ResetPasswordDialogKt$ResetPasswordDialog$1$1$1$7.onPrimaryToggle(state);
            case 6:
                return ResetPasswordDialogKt$ResetPasswordDialog$1$1$1$7.onSecondaryToggle(state);
            default:
                // Modes 5 and 6 are the reset dialog toggles; 7 and anything outside 0 to 6
                // trigger the reset click.
                return ResetPasswordKt$ResetPassword$1$1$1$2.onResetClick(state);
        }
    }
}
