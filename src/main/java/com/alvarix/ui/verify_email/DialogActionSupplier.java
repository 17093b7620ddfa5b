/*
 * Packs the arguments for one of two static calls into final fields and replays them when invoke()
 * runs, which takes no argument of its own. The constructor used fixes caseIndex, and so fixes
 * which method invoke() forwards to. The Object-typed fields state and preferences are cast back
 * in invoke() to the types that constructor stored, so each field's real type depends on the case.
 */
package com.alvarix.ui.verify_email;

import H1.Q0_2;

import S0.b0_2;

import com.alvarix.utils.MyPreferences;

/** @noinspection unchecked*/


public final class DialogActionSupplier implements Qd.a_2 {
    /**
     * Only 0 selects the first branch; any other value, such as the 1 set by the second
     * constructor, falls to the default branch.
     */
    public final int caseIndex;
    public final Object preferences;
    public final Object state;
    public final b0_2 firstState;
    public final b0_2 secondState;
    public final b0_2 thirdState;

    public DialogActionSupplier(Q0_2 controller, MyPreferences myPreferences, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3) {
        this.caseIndex = 0;
        this.state = controller;
        this.preferences = myPreferences;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    public DialogActionSupplier(b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, b0_2 mutableState4, b0_2 mutableState5) {
        this.caseIndex = 1;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.state = mutableState4;
        this.preferences = mutableState5;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:

                return UpdatePhoneNumberDialogKt$UpdatePhoneNumberDialog$4$1.onUpdateClickAction((Q0_2) this.state, (MyPreferences) this.preferences, this.firstState, this.secondState, this.thirdState);
            default:

                return VerifyEmailScreenKt$VerifyEmailScreen$10.checkEmailField(this.firstState, this.secondState, this.thirdState, (b0_2) this.state, (b0_2) this.preferences);
        }
    }
}
