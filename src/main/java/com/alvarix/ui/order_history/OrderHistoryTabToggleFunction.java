/*
 * Closes over four b0_2 values, a y_2, a base viewmodel and preferences, and passes them with the
 * unboxed Boolean argument to onClearCartConfirmed. The helper receives preferences, scope and
 * model before the four states, which is a different order from the constructor's.
 */
package com.alvarix.ui.order_history;

import S0.b0_2;

import ce.y_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function1;

public final class OrderHistoryTabToggleFunction implements Function1 {
    public final b0_2 stateA;
    public final b0_2 stateB;
    public final b0_2 stateC;
    public final b0_2 stateD;
    public final y_2 scope;
    public final BaseViewModel model;
    public final MyPreferences preferences;
    public OrderHistoryTabToggleFunction(b0_2 stateA, b0_2 stateB, b0_2 stateC, b0_2 stateD, y_2 scope, BaseViewModel model, MyPreferences preferences) {
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.scope = scope;
        this.model = model;
        this.preferences = preferences;
    }

    @Override
    public final Object invoke(Object p0) {
        // Unboxing with booleanValue means a null argument throws NullPointerException before
        // onClearCartConfirmed is reached.
        return OrderHistoryTabKt$OrderHistoryTab$3.onClearCartConfirmed(this.preferences, this.scope, this.model, this.stateA, this.stateB, this.stateC, this.stateD, ((Boolean) p0).booleanValue());
    }
}
