/*
 * Holds a modifier, a size, preferences, a context, two p_2 holders, an a0_2 and five b0_2 values.
 * When invoked with one argument, it forwards all of them, plus that argument cast to s_2, to
 * creditSheetContent. There is no variant, so every call reaches the same target.
 */
package com.alvarix.ui.credit;

import S0.a0_2;
import S0.b0_2;

import android.content.Context;

import com.alvarix.utils.MyPreferences;

import f1.p_2;

import h1.t_2;

import kotlin.jvm.functions.Function1;

import r0.s_2;

public final class CreditSheetContentLambda implements Function1 {
    public final p_2 stateHolder;
    public final t_2 modifier;
    public final float size;
    public final MyPreferences preferences;
    public final Context context;
    public final p_2 otherStateHolder;
    public final a0_2 valueState;
    public final b0_2 firstState;
    public final b0_2 secondState;
    public final b0_2 thirdState;
    public final b0_2 fourthState;
    public final b0_2 fifthState;

    /**
     * The constructor takes modifier first, with the holders after context. creditSheetContent
     * instead takes stateHolder first and otherStateHolder after context, so keep both orders in
     * step when adding a capture.
     */
    public CreditSheetContentLambda(t_2 modifier, float size, MyPreferences preferences, Context context, p_2 stateHolder, p_2 otherStateHolder, a0_2 valueState, b0_2 firstState, b0_2 secondState, b0_2 thirdState, b0_2 fourthState, b0_2 fifthState) {
        this.stateHolder = stateHolder;
        this.modifier = modifier;
        this.size = size;
        this.preferences = preferences;
        this.context = context;
        this.otherStateHolder = otherStateHolder;
        this.valueState = valueState;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object invoke(Object scope) {
        // A scope argument that is not an s_2 throws ClassCastException here.
        return CreditScreenKt$CreditScreen$6$2$1$1.creditSheetContent(this.stateHolder, this.modifier, this.size, this.preferences, this.context, this.otherStateHolder, this.valueState, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, (s_2) scope);
    }
}
