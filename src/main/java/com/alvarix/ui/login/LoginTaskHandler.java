/*
 * Captures a y_2 scope, a BaseViewModel, MyPreferences and four b0_2 values, and when given a
 * Google Play services Task passes everything to LoginFullScreenKt.handleGoogleSignInResult.
 */
package com.alvarix.ui.login;

import S0.b0_2;

import ce.y_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.utils.MyPreferences;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

public final class LoginTaskHandler implements Function1 {
    public final y_2 scope;
    public final BaseViewModel getAndIncrement;
    public final MyPreferences preferences;
    public final b0_2 getAndIncrement_impl;
    public final b0_2 setSuccess;
    public final b0_2 some;
    public final b0_2 span;

    /**
     * The four states are taken first but forwarded after the scope, view model and preferences,
     * in the same order from state to state4.
     */
    public LoginTaskHandler(b0_2 state, b0_2 state2, b0_2 state3, b0_2 state4, y_2 scope, BaseViewModel baseViewModel, MyPreferences myPreferences) {
        this.scope = scope;
        this.getAndIncrement = baseViewModel;
        this.preferences = myPreferences;
        this.getAndIncrement_impl = state;
        this.setSuccess = state2;
        this.some = state3;
        this.span = state4;
    }

    @Override
    public final Object invoke(Object obj) {
        b0_2 state4 = this.span;
        // The argument must be a Task; anything else fails at this cast before the handler runs.
        Task task = (Task) obj;
        return LoginFullScreenKt.handleGoogleSignInResult(this.scope, this.getAndIncrement, this.preferences, this.getAndIncrement_impl, this.setSuccess, this.some, state4, task);
    }
}
