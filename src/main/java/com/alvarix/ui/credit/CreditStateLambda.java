/*
 * Carries the values shared by two actions, onConfirmClick and onSubmitClick, and picks between
 * them by which constructor built the object. Both targets receive stateHolder, preferences,
 * context, valueState, firstState and secondState in that same order, so only the constructor's
 * parameter order tells the two apart.
 */
package com.alvarix.ui.credit;

import S0.a0_2;
import S0.b0_2;

import android.content.Context;

import com.alvarix.utils.MyPreferences;

import f1.p_2;

public final class CreditStateLambda implements Qd.a_2 {
    // Selects which callback the call is forwarded to.
    public final int variant;
    public final p_2 stateHolder;
    public final MyPreferences preferences;
    public final Context context;
    public final a0_2 valueState;
    public final b0_2 firstState;
    public final b0_2 secondState;

    /**
     * The constructor is chosen by parameter order. This overload, with a0_2 before the two b0_2
     * values, fixes variant 0, which leads to onConfirmClick. The overload below, with a0_2 last,
     * fixes variant 1.
     */
    public CreditStateLambda(p_2 stateHolder, MyPreferences preferences, Context context, a0_2 valueState, b0_2 firstState, b0_2 secondState) {
        this.variant = 0;
        this.stateHolder = stateHolder;
        this.preferences = preferences;
        this.context = context;
        this.valueState = valueState;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // Reading the fields into locals changes nothing in behaviour; both branches still pass
        // the same six values.
        b0_2 secondState = this.secondState;
        a0_2 valueState = this.valueState;
        switch (this.variant) {
            case 0:
                b0_2 firstState = this.firstState;
                return CreditScreenKt$CreditScreen$6$2$1$1$1$1$1$2.onConfirmClick(this.stateHolder, this.preferences, this.context, valueState, firstState, secondState);
            // Only variant 1 reaches this branch, since the two constructors set variant only to 0
            // or 1.
            default:
                return CreditScreenKt$CreditScreen$6$2$1$1$1$1$1$2$1$2.onSubmitClick(this.stateHolder, this.preferences, this.context, valueState, this.firstState, secondState);
        }
    }

    /**
     * Variant 1 overload: the two b0_2 values come before valueState, which makes it distinct from
     * the first constructor.
     */
    public CreditStateLambda(p_2 stateHolder, MyPreferences preferences, Context context, b0_2 firstState, b0_2 secondState, a0_2 valueState) {
        this.variant = 1;
        this.stateHolder = stateHolder;
        this.preferences = preferences;
        this.context = context;
        this.firstState = firstState;
        this.secondState = secondState;
        this.valueState = valueState;
    }
}
