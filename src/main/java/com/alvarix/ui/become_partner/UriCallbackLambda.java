/*
 * Wraps four single-argument callbacks, each receiving the stored context object and three b0_2
 * values followed by the argument. Kinds 0 and 1 expect a Uri, kind 2 a List, and the default
 * branch an Integer, which is unboxed. context is cast to android.content.Context for kinds 0 to 2
 * and to e.i_2 in the default branch.
 */
package com.alvarix.ui.become_partner;

import S0.b0_2;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class UriCallbackLambda implements Function1 {
    // Selects which picker callback invoke() forwards to.
    public final int kind;
    /**
     * Typed Object so the same field can hold a Context or an e.i_2. A kind paired with the other
     * type throws ClassCastException in invoke().
     */
    public final Object context;
    public final b0_2 state;
    public final b0_2 otherState;
    public final b0_2 launcherState;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LogoAndMenuScreenKt.onImagePicked$lambda$50((Context) this.context, this.state, this.otherState, this.launcherState, (Uri) obj);
            case 1:
                return LogoAndMenuScreenKt.onImageReplaced$lambda$60$lambda$59((Context) this.context, this.state, this.otherState, this.launcherState, (Uri) obj);
            case 2:
                return LogoAndMenuScreenKt.onFilesPicked$lambda$70((Context) this.context, this.state, this.otherState, this.launcherState, (List) obj);
            default:
                return LogoAndMenuScreenKt$LogoAndMenuScreen$1.LogoDisplay$lambda$35$lambda$31((e.i_2) this.context, this.state, this.otherState, this.launcherState, ((Integer) obj).intValue());
        }
    }

    /**
     * The three b0_2 values reach every target in this order: state, otherState, launcherState.
     * Pass them to the constructor in the order the chosen target expects.
     */
    public UriCallbackLambda(Object obj, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, int kind) {
        this.kind = kind;
        this.context = obj;
        this.state = mutableState;
        this.otherState = mutableState2;
        this.launcherState = mutableState3;
    }
}
