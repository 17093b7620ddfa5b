/*
 * One-argument callback that casts its argument to String and passes it, with the captured state,
 * to onEmailChanged when caseId is 0 or to updateEmailAddress for any other value.
 */
package com.alvarix.ui.forget_password;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class ForgetPasswordTextCallback implements Function1 {
    public final int caseId;
    public final b0_2 state;

    public ForgetPasswordTextCallback(b0_2 mutableState, int i) {
        this.caseId = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return ForgetPasswordDialogKt$ForgetPasswordDialog$2.onEmailChanged(this.state, (String) obj);
            default:
                return ForgetPasswordKt$ForgetPassword$1.updateEmailAddress(this.state, (String) obj);
        }
    }
}
