/*
 * Stores a fixed set of arguments and, when invoke() runs, forwards them to one of two static
 * methods chosen by caseIndex, returning that method's result. Each constructor sets caseIndex
 * itself, to 0 or 1, so callers pick the branch by picking the constructor.
 */
package com.alvarix.ui.verify_email;

import H1.Q0_2;

import S0.b0_2;

import android.content.Context;

import com.alvarix.utils.MyPreferences;

/** @noinspection unchecked*/


public final class DialogSetupSupplier implements Qd.a_2 {
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final b0_2 stateA;
    public final b0_2 stateB;

    public DialogSetupSupplier(Q0_2 controller, Context context, b0_2 mutableState, b0_2 mutableState2) {
        this.caseIndex = 0;
        this.firstArg = controller;
        this.secondArg = context;
        this.stateA = mutableState;
        this.stateB = mutableState2;
    }

    public DialogSetupSupplier(MyPreferences myPreferences, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3) {
        this.caseIndex = 1;
        this.firstArg = myPreferences;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        // Here secondArg holds a b0_2 rather than a Context, and the default branch casts it back
        // to b0_2.
        this.secondArg = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:

                return VerifyEmailDialogKt$VerifyEmailDialog$9$1.onCodeSubmitted((Q0_2) this.firstArg, (Context) this.secondArg, this.stateA, this.stateB);
            default:

                return VerifyEmailScreenKt.invokeFillPhoneFromUser((MyPreferences) this.firstArg, this.stateA, this.stateB, (b0_2) this.secondArg);
        }
    }
}
