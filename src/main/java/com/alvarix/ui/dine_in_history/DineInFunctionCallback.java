/*
 * Dispatches each no-argument invoke to one of three DineInHistoryScreenKt handlers chosen by
 * switching_field, casting the stored callback to the type that handler expects.
 */
package com.alvarix.ui.dine_in_history;

import i3.r_2;

import kotlin.jvm.functions.Function1;

import Qd.a_2;

public final class DineInFunctionCallback implements a_2 {
    public final Object callback;
    public final int switching_field;

    public DineInFunctionCallback(int i, Object obj) {
        this.switching_field = i;
        this.callback = obj;
    }

    @Override // Qd.a_2
    public final Object invoke() {
        // Codes 0 and 1 pick the active and completed tab handlers, which need a Function1. Any
        // other value, such as 2, takes the back-navigation branch, so callback must then be an
        // r_2 or the cast throws ClassCastException.
        switch (this.switching_field) {
            case 0:
                return DineInHistoryScreenKt.onActiveTabSelected((Function1) this.callback);
            case 1:
                return DineInHistoryScreenKt.onCompletedTabSelected((Function1) this.callback);
            default:
                return DineInHistoryScreenKt$DineInHistoryScreen$2$1.navigateBack((r_2) this.callback);
        }
    }
}
