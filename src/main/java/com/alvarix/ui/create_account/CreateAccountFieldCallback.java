/*
 * Text-change callback that passes the new string and a stored MutableState to one field handler
 * chosen by kind. Kinds 0 to 6 use the handlers of the create-account dialog, and kinds 7 and
 * above use those of the create-account screen. Each group covers the same seven fields (first and
 * last name, email, mobile number, password, confirm password and referral code), but the groups
 * assign kinds in different orders.
 */
package com.alvarix.ui.create_account;

import runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class CreateAccountFieldCallback implements Function1 {
    public final int kind;

    public final MutableState state;

    /**
     * State comes before kind; each instance drives exactly one field's state.
     */
    public CreateAccountFieldCallback(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object text) {
        // For example, kind 5 is the dialog's mobile number, while the screen's mobile number is
        // the default branch, so any kind above 12 also reaches it.
        switch (this.kind) {
            case 0:
                return CreateAccountDialogKt$CreateAccountDialog$2$2$1.onConfirmPasswordChange(this.state, (String) text);
            case 1:
                return CreateAccountDialogKt$CreateAccountDialog$2$2$1.onReferralCodeChange(this.state, (String) text);
            case 2:
                return CreateAccountDialogKt$CreateAccountDialog$2$2$1.onFirstNameChange(this.state, (String) text);
            case 3:
                return CreateAccountDialogKt$CreateAccountDialog$2$2$1.onLastNameChange(this.state, (String) text);
            case 4:
                return CreateAccountDialogKt$CreateAccountDialog$2$2$1.onEmailChange(this.state, (String) text);
            case 5:
                return CreateAccountDialogKt$CreateAccountDialog$2$2$1.onMobileNumberChange(this.state, (String) text);
            case 6:
                return CreateAccountDialogKt$CreateAccountDialog$2$2$1.onPasswordChange(this.state, (String) text);
            case 7:
                return CreateAccountKt$CreateAccount$1.onFirstNameChange(this.state, (String) text);
            case 8:
                return CreateAccountKt$CreateAccount$1.onLastNameChange(this.state, (String) text);
            case 9:
                return CreateAccountKt$CreateAccount$1.onPasswordChange(this.state, (String) text);
            case 10:
                return CreateAccountKt$CreateAccount$1.onReferralCodeChange(this.state, (String) text);
            case 11:
                return CreateAccountKt$CreateAccount$1.onEmailChange(this.state, (String) text);
            case 12:
                return CreateAccountKt$CreateAccount$1.onConfirmPasswordChange(this.state, (String) text);
            default:
                return CreateAccountKt$CreateAccount$1.onMobileNumberChange(this.state, (String) text);
        }
    }
}
