/*
 * Pairs one captured b0_2 value with the text passed to invoke and forwards both to one of seven
 * field change handlers across the change password dialog, the reset dialog and the reset screen.
 */
package com.alvarix.ui.reset_password;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class ResetPasswordTextMapper implements Function1 {
    // Selects which lambda body this instance forwards to.
    public final int mode;
    public final b0_2 state;

    public ResetPasswordTextMapper(b0_2 s, int i) {
        mode = i;
        state = s;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // The argument is cast to String, so a non-String value fails with
                // ClassCastException, while a null argument passes the cast unchanged.
                return ChangePasswordDialogKt$ChangePasswordDialog$3$1.onFirstFieldChange(state, (String) obj);
            case 1:
                return ChangePasswordDialogKt$ChangePasswordDialog$3$1.onSecondFieldChange(state, (String) obj);
            case 2:
                return ChangePasswordDialogKt$ChangePasswordDialog$3$1.onThirdFieldChange(state, (String) obj);
            case 3:
                return ResetPasswordDialogKt$ResetPasswordDialog$1.onDialogFirstFieldChange(state, (String) obj);
            case 4:
                return ResetPasswordDialogKt$ResetPasswordDialog$1.onDialogSecondFieldChange(state, (String) obj);
            case 5:
                return ResetPasswordKt$ResetPassword$1.onResetFirstFieldChange(state, (String) obj);
            default:
                // Mode 6 and any value outside 0 to 5 reach the second reset screen field.
                return ResetPasswordKt$ResetPassword$1.onResetSecondFieldChange(state, (String) obj);
        }
    }
}
