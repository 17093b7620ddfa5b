/*
 * A no-argument action for the mobile login tab that captures a Q0_2, a view model and three b0_2
 * values, then passes all five, in the same order, to onPhoneSubmit or onSendOtpClick.
 */
package com.alvarix.ui.login;

import H1.Q0_2;

import Qd.a_2;

import S0.b0_2;

import com.alvarix.base.BaseViewModel;

// Mobile login tab action; the constructor used decides which handler runs.
public final class LoginWithMobileTabAction implements a_2 {
    /**
     * Set only by the constructors: 0 by the one taking the Q0_2 first, 1 by the one taking the
     * view model first.
     */
    public final int kind;
    public final Q0_2 holder;
    public final BaseViewModel viewModel;
    public final b0_2 firstState;
    public final b0_2 secondState;
    public final b0_2 thirdState;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return LoginWithMobileTabKt.onPhoneSubmit(holder, viewModel, firstState, secondState, thirdState);
            default:
                return LoginWithMobileTabKt.onSendOtpClick(holder, viewModel, firstState, secondState, thirdState);
        }
    }

    /**
     * The two overloads differ only in the order of their first two parameters, so swapping those
     * arguments at a call site silently switches the handler.
     */
    public LoginWithMobileTabAction(Q0_2 helper, BaseViewModel viewModel, b0_2 firstState, b0_2 secondState, b0_2 thirdState) {
        this.kind = 0;
        this.holder = helper;
        this.viewModel = viewModel;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    public LoginWithMobileTabAction(BaseViewModel viewModel, Q0_2 helper, b0_2 firstState, b0_2 secondState, b0_2 thirdState) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.holder = helper;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }
}
