/*
 * Defers a call that needs a BaseViewModel and two b0_2 values until a no-argument invoke() runs.
 * Kind 0 forwards to the CheckForLookUpScreen method; any other kind forwards to the
 * CompanyInfoScreen one.
 */
package com.alvarix.ui.become_partner;

import S0.b0_2;

import com.alvarix.base.BaseViewModel;

public final class ViewModelActionLambda implements Qd.a_2 {
    // Selects which action invoke() forwards to.
    public final int kind;
    public final BaseViewModel viewModel;
    public final b0_2 state;
    public final b0_2 otherState;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CheckForLookUpScreenKt$CheckForLookUpScreen$1$5.invoke$lambda$34$lambda$33(this.viewModel, this.state, this.otherState);
            default:
                return CompanyInfoScreenKt$CompanyInfoScreen$1$3.invoke$lambda$3(this.viewModel, this.state, this.otherState);
        }
    }

    /**
     * Parameter order matches the call in invoke(): viewModel, then state, then otherState, with
     * kind last.
     */
    public ViewModelActionLambda(BaseViewModel baseViewModel, b0_2 mutableState, b0_2 mutableState2, int kind) {
        this.kind = kind;
        this.viewModel = baseViewModel;
        this.state = mutableState;
        this.otherState = mutableState2;
    }
}
