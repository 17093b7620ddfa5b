/*
 * Captures an int, a MyPreferences and seven b0_2 values, and on invoke() passes all nine, in the
 * same order, to one of two static methods, returning that method's result. Unlike the other
 * suppliers here, one constructor serves both branches: its last parameter is caseIndex, where 0
 * selects the first call and any other value selects the second.
 */
package com.alvarix.ui.verify_email;

import S0.b0_2;

import com.alvarix.utils.MyPreferences;

/** @noinspection unchecked*/


public final class ScreenContentSupplier implements Qd.a_2 {
    public final int caseIndex;
    public final int intArg;
    public final MyPreferences preferences;
    public final b0_2 stateA;
    public final b0_2 stateB;
    public final b0_2 stateC;
    public final b0_2 stateD;
    public final b0_2 stateE;
    public final b0_2 stateF;
    public final b0_2 stateG;

    /**
     * Arguments are stored in parameter order, with stateA through stateG taking mutableState
     * through mutableState7, and invoke() forwards them in that same order, so reordering
     * parameters here changes what each callee receives.
     */
    public ScreenContentSupplier(int intArg, MyPreferences myPreferences, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, b0_2 mutableState4, b0_2 mutableState5, b0_2 mutableState6, b0_2 mutableState7, int caseIndex) {
        this.caseIndex = caseIndex;
        this.intArg = intArg;
        this.preferences = myPreferences;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
        this.stateD = mutableState4;
        this.stateE = mutableState5;
        this.stateF = mutableState6;
        this.stateG = mutableState7;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                
                return VerifyEmailDialogKt$VerifyEmailDialog$9$1.onVerifyClicked(this.intArg, this.preferences, this.stateA, this.stateB, this.stateC, this.stateD, this.stateE, this.stateF, this.stateG);
            default:
                
                return VerifyEmailScreenKt$VerifyEmailScreen$10.onPhoneVerifyClick(this.intArg, this.preferences, this.stateA, this.stateB, this.stateC, this.stateD, this.stateE, this.stateF, this.stateG);
        }
    }
}
