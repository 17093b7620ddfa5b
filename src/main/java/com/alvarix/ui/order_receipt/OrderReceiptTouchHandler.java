/*
 * One-argument callbacks that share a single b0_2 value. Variant 0 forwards a MotionEvent to the
 * touch handler, and any other variant unboxes a Boolean for the checked-change handler.
 */
package com.alvarix.ui.order_receipt;

import S0.b0_2;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;

public final class OrderReceiptTouchHandler implements Function1 {
    // Selects which lambda body runs on invoke.
    public final int variant;
    public final b0_2 state;

    public OrderReceiptTouchHandler(b0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return OrderReceiptScreenKt$OrderReceiptScreen$5.onTouchEvent(this.state, (MotionEvent) obj);
            // Every nonzero variant takes this branch, so its argument must be a non-null Boolean.
            default:
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                return OrderReceiptScreenKt$OrderReceiptScreen$5$6$1$3$1$1$4.onCheckedChange(this.state, zBooleanValue);
        }
    }
}
