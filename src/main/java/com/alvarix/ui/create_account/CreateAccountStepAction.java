/*
 * Zero-argument action that passes one stored MutableState to a visibility toggle. Kinds 0 and 1
 * use the password and confirm-password toggles of the create-account dialog, and other kinds use
 * the toggles of the create-account screen.
 */
package com.alvarix.ui.create_account;

import functions.Function0;

import runtime.MutableState;

public final class CreateAccountStepAction implements Function0 {
    public final int kind;

    public final MutableState state;

    /**
     * State comes before kind; any kind above 2 falls to the default toggleVisibility branch.
     */
    public CreateAccountStepAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CreateAccountDialogKt$CreateAccountDialog$2$2$1$1$1$7.togglePasswordVisibility(this.state);
            case 1:
                return CreateAccountDialogKt$CreateAccountDialog$2$2$1$1$1$9.toggleConfirmPasswordVisibility(this.state);
            case 2:
                return CreateAccountKt$CreateAccount$1$2$1$2$7.togglePasswordVisible(this.state);
            default:
                return CreateAccountKt$CreateAccount$1$2$1$2$9.toggleVisibility(this.state);
        }
    }
}
