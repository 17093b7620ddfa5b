/*
 * Turns a Boolean callback into a call to the order receipt preference handler. The preferences,
 * scope and three b0_2 values are captured at construction and passed to the handler together with
 * the new value.
 */
package com.alvarix.ui.order_receipt;

import S0.b0_2;

import ce.y_2;

import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function1;

public final class OrderReceiptPreferenceToggle implements Function1 {
    public final MyPreferences preferences;
    public final y_2 scope;
    public final b0_2 checkedState;
    public final b0_2 progressState;
    public final b0_2 resultState;

    /**
     * The parameter order differs from the handler's order, which puts scope and preferences first
     * and the boolean last.
     */
    public OrderReceiptPreferenceToggle(b0_2 checkedState, b0_2 progressState, b0_2 resultState, y_2 scope, MyPreferences preferences) {
        this.preferences = preferences;
        this.scope = scope;
        this.checkedState = checkedState;
        this.progressState = progressState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException for a null argument and ClassCastException for a
        // non-Boolean one.
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        return OrderReceiptScreenKt$OrderReceiptScreen$5.onPreferenceToggled(this.scope, this.preferences, this.checkedState, this.progressState, this.resultState, zBooleanValue);
    }
}
