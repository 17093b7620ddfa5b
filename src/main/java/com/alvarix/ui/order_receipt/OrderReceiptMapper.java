/*
 * Packs five one-argument callbacks for the order receipt screen into one class. The variant fixed
 * at construction picks which static helper gets the argument. The argument is cast to that
 * helper's parameter type, so an argument of the wrong type fails with a ClassCastException.
 */
package com.alvarix.ui.order_receipt;

import i3.K_2;
import i3.X_2;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class OrderReceiptMapper implements Function1 {
    // Selects which lambda body runs on invoke.
    public final int variant;

    public OrderReceiptMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return OrderReceiptScreenKt$OrderReceiptScreen$5.applyGraphicsLayer((C_2) obj);
            case 1:
                return OrderReceiptScreenKt$OrderReceiptScreen$5$6$1$3$1$1$1.enterOffset((Integer) obj);
            case 2:
                return OrderReceiptScreenKt$OrderReceiptScreen$5$6$1$3$1$1$1.exitOffset((Integer) obj);
            case 3:
                return OrderReceiptScreenKt.buildNavOptions((K_2) obj);
            // Any variant outside 0 to 3, including negative values, falls through to the
            // pop-up-to builder, so the argument must then be an X_2.
            default:
                return OrderReceiptScreenKt.buildPopUpTo((X_2) obj);
        }
    }
}
