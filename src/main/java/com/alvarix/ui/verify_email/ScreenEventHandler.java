/*
 * Receives one argument per call and forwards it to one of two static handlers, together with a
 * captured MyPreferences, a b0_2 and three Object fields. The constructor picks the handler: the
 * one taking a Context sets caseIndex 1, and the one taking a BaseViewModel sets 0. Field names
 * fit neither layout fully, since viewModel holds a Qd.a_2 in case 1 and context holds a b0_2 in
 * case 0.
 */
package com.alvarix.ui.verify_email;

import S0.a0_2;
import S0.b0_2;

import android.content.Context;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.User;
import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function1;

/** @noinspection unchecked*/


public final class ScreenEventHandler implements Function1 {
    public final int caseIndex;
    public final Object context;
    public final Object onAction;
    public final MyPreferences preferences;
    public final Object viewModel;
    public final b0_2 stateHolder;

    /**
     * Here viewModel and onAction both hold Qd.a_2 values, function0 then function02 in that
     * order, and the argument passed to invoke() must be a User.
     */
    public ScreenEventHandler(MyPreferences myPreferences, Context context, Qd.a_2 function0, Qd.a_2 function02, b0_2 mutableState) {
        this.caseIndex = 1;
        this.preferences = myPreferences;
        this.context = context;
        this.viewModel = function0;
        this.onAction = function02;
        this.stateHolder = mutableState;
    }

    /**
     * Here context holds a b0_2 and onAction holds the a0_2, which case 0 casts back; the argument
     * passed to invoke() must be a String.
     */
    public ScreenEventHandler(b0_2 mutableState, BaseViewModel baseViewModel, MyPreferences myPreferences, b0_2 mutableState2, a0_2 dialogState) {
        this.caseIndex = 0;
        this.stateHolder = mutableState;
        this.viewModel = baseViewModel;
        this.preferences = myPreferences;
        this.context = mutableState2;
        this.onAction = dialogState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return VerifyEmailScreenKt$VerifyEmailScreen$10.onEmailCodeChanged(this.stateHolder, (BaseViewModel) this.viewModel, this.preferences, (b0_2) this.context, (a0_2) this.onAction, (String) obj);
            default:
                return UpdatePhoneNumberDialogKt.onUpdatePhoneResult(this.preferences, (Context) this.context, (Qd.a_2) this.viewModel, (Qd.a_2) this.onAction, this.stateHolder, (User) obj);
        }
    }
}
