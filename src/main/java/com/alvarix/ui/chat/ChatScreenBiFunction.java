/*
 * Two-argument callback that keeps a view model, a Function1 and a changed int. On invoke() it
 * passes them, together with an n_2 argument and an unboxed int, to one of two ChatScreenKt
 * helpers chosen by caseIndex.
 */
package com.alvarix.ui.chat;

import Qd.d_2;

import S0.n_2;

import com.alvarix.base.BaseViewModel;

import kotlin.jvm.functions.Function1;

public final class ChatScreenBiFunction implements d_2 {
    // Selects which lambda body invoke() runs.
    public final int caseIndex;
    public final int changed;
    public final BaseViewModel viewModel;
    public final Function1 callback;

    public ChatScreenBiFunction(BaseViewModel viewModel, Function1 callback, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.changed = changed;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                // obj2 is unboxed, so a null second argument throws NullPointerException. A
                // caseIndex of 0 picks this helper and any other value picks the next.
                return ChatScreenKt.n(this.viewModel, this.callback, this.changed, (n_2) obj, ((Integer) obj2).intValue());
            default:
                return ChatScreenKt.i(this.viewModel, this.callback, this.changed, (n_2) obj, ((Integer) obj2).intValue());
        }
    }
}
