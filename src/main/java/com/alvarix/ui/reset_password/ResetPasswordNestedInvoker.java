/*
 * Wraps another a_2 action and, on invoke, passes it to one of three static helpers picked by
 * mode, returning whatever that helper returns.
 */
package com.alvarix.ui.reset_password;

import Qd.a_2;

public final class ResetPasswordNestedInvoker implements a_2 {
    // Selects which lambda body this instance forwards to.
    public final int mode;
    public final a_2 action;

    public ResetPasswordNestedInvoker(int i, a_2 action2) {
        this.mode = i;
        this.action = action2;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return ChangePasswordDialogKt$ChangePasswordDialog$3$1.invokeAction(action);
            case 1:
                return ChangePasswordDialogKt$TextFieldPassWord$2.invokeTrailingAction(action);
            default:
                // Mode 2 and every value other than 0 and 1 use the reset dialog helper.
                return ResetPasswordDialogKt$ResetPasswordDialog$1.invokeDialogAction(action);
        }
    }
}
