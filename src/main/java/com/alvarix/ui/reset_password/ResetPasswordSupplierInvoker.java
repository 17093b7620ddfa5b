/*
 * Captures a BaseViewModel, a session string and four b0_2 values so that a later zero-argument
 * invoke can submit them together, either from the reset dialog or from the reset screen.
 */
package com.alvarix.ui.reset_password;

import Qd.a_2;

import S0.b0_2;

import com.alvarix.base.BaseViewModel;

public final class ResetPasswordSupplierInvoker implements a_2 {
    // Selects which lambda body this instance forwards to.
    public final int mode;
    public final BaseViewModel model;
    public final String session;
    public final b0_2 firstState;
    public final b0_2 secondState;
    public final b0_2 thirdState;
    public final b0_2 fourthState;

    public ResetPasswordSupplierInvoker(BaseViewModel model, String session, b0_2 s0, b0_2 s1, b0_2 s2, b0_2 s3, int i) {
        this.mode = i;
        this.model = model;
        this.session = session;
        this.firstState = s0;
        this.secondState = s1;
        this.thirdState = s2;
        this.fourthState = s3;
    }

    @Override
    public final Object invoke() {
        if (mode == 0) {
            // The four states go in the same order they were given to the constructor, because
            // both handlers take them by position; every nonzero mode submits from the reset
            // screen instead.
            return ResetPasswordDialogKt$ResetPasswordDialog$1.submitDialog(model, session, firstState, secondState, thirdState, fourthState);
        }
        return ResetPasswordKt$ResetPassword$1.submitReset(model, session, firstState, secondState, thirdState, fourthState);
    }
}
