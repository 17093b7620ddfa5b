/*
 * Implements a two-argument callback that re-runs one of two rendering calls with captured
 * arguments plus the n_2 passed as the first argument. The constructor chooses caseIndex: the one
 * taking an r_2 and a BaseViewModel sets 0 and forwards to invokeVerifyEmailScreen. The one taking
 * e_2, p0.g_2 and h1.i_2 values sets 1, calls p0.c_2.b and returns E_2.a. Case 1 ignores the
 * second argument.
 */
package com.alvarix.ui.verify_email;

import Cd.E_2;

import S0.n_2;

import com.alvarix.base.BaseViewModel;

import h1.t_2;

import i3.r_2;

import p0.e_2;

/** @noinspection unchecked*/


public final class VerifyEmailScreenRenderer implements Qd.d_2 {
    public final int caseIndex;
    public final int index;
    public final t_2 modifier;
    public final int flagsA;
    public final int flagsB;
    public final Object viewModel;
    public final Object viewModelState;
    public final Object title;
    public final Object message;
    /**
     * Only case 1 reads this; the first constructor sets it to 0.
     */
    private final int changedFlags;

    public VerifyEmailScreenRenderer(r_2 navController, t_2 modifier, int flagsA, String title, String message, BaseViewModel baseViewModel, int flagsB, int index) {
        this.caseIndex = 0;
        this.viewModelState = navController;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.title = title;
        this.message = message;
        this.viewModel = baseViewModel;
        this.flagsB = flagsB;
        this.index = index;
        this.changedFlags = 0;
    }

    /**
     * The fields are reused across cases: viewModelState, title, message and viewModel hold the
     * e_2, p0.g_2, h1.i_2 and a1.d_2 values here, and case 1 casts them back to those types.
     */
    public VerifyEmailScreenRenderer(t_2 modifier, e_2 verticalArrangement, p0.g_2 horizontalArrangement, h1.i_2 verticalAlignment, int flagsA, int flagsB, a1.d_2 composableLambda, int changedFlags, int index) {
        this.caseIndex = 1;
        this.modifier = modifier;
        this.viewModelState = verticalArrangement;
        this.title = horizontalArrangement;
        this.message = verticalAlignment;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.viewModel = composableLambda;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                // obj2 must be an Integer; it is unboxed and passed after the captured index,
                // while obj becomes the n_2 argument.
                return VerifyEmailScreenKt.invokeVerifyEmailScreen((r_2) this.viewModelState, this.modifier, this.flagsA, (String) this.title, (String) this.message, (BaseViewModel) this.viewModel, this.flagsB, this.index, (n_2) obj, ((Integer) obj2).intValue());
            default:
                // The changed flags are passed through S0.t_2.R; the call's result is discarded
                // and E_2.a is returned.
                p0.c_2.b(this.modifier, (e_2) this.viewModelState, (p0.g_2) this.title, (h1.i_2) this.message, this.flagsA, this.flagsB, (a1.d_2) this.viewModel, (n_2) obj, S0.t_2.R(this.changedFlags | 1), this.index);
                return E_2.a;
        }
    }
}
