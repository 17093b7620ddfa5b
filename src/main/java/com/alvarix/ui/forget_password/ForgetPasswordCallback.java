/*
 * No-argument callback whose stored target is cast to a type that depends on caseId: 0 expects an
 * a_2 for onDismissClicked, 1 expects an r_2 for navigateBack, and any other value expects a b0_2
 * for clearFlag.
 */
package com.alvarix.ui.forget_password;

import Qd.a_2;

import S0.b0_2;

import i3.r_2;

public final class ForgetPasswordCallback implements a_2 {
    public final int caseId;
    public final Object target;

    public ForgetPasswordCallback(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return ForgetPasswordDialogKt$ForgetPasswordDialog$2.onDismissClicked((a_2) this.target);
            case 1:
                return ForgetPasswordKt$ForgetPassword$1.navigateBack((r_2) this.target);
            default:
                return ForgetPasswordDialogKt.clearFlag((b0_2) this.target);
        }
    }
}
