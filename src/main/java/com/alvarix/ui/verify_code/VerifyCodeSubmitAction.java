/*
 * Captures a view model, a code string and a b0_2 so that a no-argument action can call
 * onVerifyClick for the dialog (kind 0) or the screen (any other kind).
 */
package com.alvarix.ui.verify_code;

import S0.b0_2;

import com.alvarix.base.BaseViewModel;

public final class VerifyCodeSubmitAction implements Qd.a_2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final BaseViewModel viewModel;
    /**
     * Fixed at construction: invoke always passes this stored string, so a different code needs a
     * new instance.
     */
    public final String code;
    public final b0_2 state;

    public VerifyCodeSubmitAction(BaseViewModel baseViewModel, String str, b0_2 state, int i) {
        this.kind = i;
        this.viewModel = baseViewModel;
        this.code = str;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VerifyCodeDialogKt$VerifyCodeDialog$3.onVerifyClick(this.viewModel, this.code, this.state);
            default:
                return VerifyCodeKt$VerifyCode$2.onVerifyClick(this.viewModel, this.code, this.state);
        }
    }
}
