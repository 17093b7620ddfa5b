/*
 * Stores two captured objects and a code, then forwards them with the Integer argument of each
 * call to one of three helpers. Codes 0 and 1 read the captures as g_2 and b0_2 for layout
 * updates, and any other code reads them as y_2 and z_2 for scrollToPage.
 */
package com.alvarix.ui.dine_in_history;

import R1.g_2;

import S0.b0_2;

import ce.y_2;

import kotlin.jvm.functions.Function1;

import u0.z_2;

public final class DineInItemCallback implements Function1 {
    public final Object itemState;
    public final Object state;
    public final int switching_field;

    public DineInItemCallback(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.itemState = obj;
        this.state = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to Integer rather than unboxed, so a null index reaches the helper
        // unchanged.
        switch (this.switching_field) {
            case 0:
                return DineInHistoryScreenKt.updateActiveLayout((g_2) this.itemState, (b0_2) this.state, (Integer) obj);
            case 1:
                return DineInHistoryScreenKt.updateCompletedLayout((g_2) this.itemState, (b0_2) this.state, (Integer) obj);
            default:
                return DineInHistoryScreenKt$DineInHistoryScreen$2$2.scrollToPage((y_2) this.itemState, (z_2) this.state, (Integer) obj);
        }
    }
}
