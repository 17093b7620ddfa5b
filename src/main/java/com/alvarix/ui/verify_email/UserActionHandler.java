/*
 * Forwards one argument, plus a captured object and two b0_2 values, to one of three static
 * methods selected by caseIndex. The first field is typed Object because its type depends on the
 * case: a MyPreferences for 0 and 1, and a Q0_2 for any other value.
 */
package com.alvarix.ui.verify_email;

import H1.Q0_2;

import S0.b0_2;

import com.alvarix.model.User;
import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function1;

/** @noinspection unchecked*/


public final class UserActionHandler implements Function1 {
    public final int caseIndex;
    public final Object preferences;
    public final b0_2 stateA;
    public final b0_2 stateB;

    public UserActionHandler(Object obj, b0_2 mutableState, b0_2 mutableState2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.preferences = obj;
        this.stateA = mutableState;
        this.stateB = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                
                return VerifyEmailDialogKt.onUserSaved((MyPreferences) this.preferences, this.stateA, this.stateB, (User) obj);
            case 1:

                return VerifyEmailScreenKt.onUserSavedCallback((MyPreferences) this.preferences, this.stateA, this.stateB, (User) obj);
            default:

                // Reached for any caseIndex other than 0 or 1; the argument must be a String here,
                // while the first two branches expect a User.
                return VerifyEmailDialogKt$VerifyEmailDialog$9$1.onCodeChanged((Q0_2) this.preferences, this.stateA, this.stateB, (String) obj);
        }
    }
}
