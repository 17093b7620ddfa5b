/*
 * Handles a Boolean result through one of two helpers, depending on which constructor built the
 * instance.
 */
package com.alvarix.ui.order_history;

import S0.b0_2;

import i3.r_2;

import kotlin.jvm.functions.Function1;

public final class OrderHistoryTabIndexedFunction implements Function1 {
    public final int caseIndex;
    public final b0_2 first;
    public final b0_2 second;
    public final Object state;

    /**
     * This constructor sets index 1 and keeps its r_2 in the untyped state field, which invoke
     * later casts back to r_2 for onDialogResult.
     */
    public OrderHistoryTabIndexedFunction(r_2 navController, b0_2 mutableState, b0_2 mutableState2) {
        this.caseIndex = 1;
        this.state = navController;
        this.first = mutableState;
        this.second = mutableState2;
    }

    /**
     * This constructor sets index 0 and keeps the third b0_2 in state. The two constructors are
     * told apart only by the type of their first parameter.
     */
    public OrderHistoryTabIndexedFunction(b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3) {
        this.caseIndex = 0;
        this.first = mutableState;
        this.second = mutableState2;
        this.state = mutableState3;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.caseIndex) {
            case 0:
                b0_2 mutableState = (b0_2) this.state;
                // The argument is unboxed with booleanValue, so a null argument throws
                // NullPointerException before the helper runs.
                return OrderHistoryTabKt$OrderHistoryTab$3.resetRestaurantDialog(this.first, this.second, mutableState, ((Boolean) p0).booleanValue());
            default:
                r_2 navController = (r_2) this.state;
                return OrderHistoryTabKt.onDialogResult(navController, this.first, this.second, ((Boolean) p0).booleanValue());
        }
    }
}
