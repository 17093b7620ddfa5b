/*
 * Zero-argument callbacks for the order receipt screen, each holding one untyped argument that is
 * cast to its handler's type when invoked. Variants 0 to 5 treat it as a b0_2, and the default
 * branch treats it as an r_2.
 */
package com.alvarix.ui.order_receipt;

import Qd.a_2;

import S0.b0_2;

import i3.r_2;

public final class OrderReceiptSwitchAction implements a_2 {
    // Selects which lambda body runs on invoke.
    public final int variant;
    /**
     * Typed as Object so that one class can serve handlers with different parameter types. The
     * creator must pass a value that matches the chosen variant, or invoke throws
     * ClassCastException.
     */
    public final Object argument;

    public OrderReceiptSwitchAction(int variant, Object argument) {
        this.variant = variant;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return OrderReceiptScreenKt$OrderReceiptScreen$5.dismissDialog((b0_2) this.argument);
            case 1:
                return OrderReceiptScreenKt$OrderReceiptScreen$5.showDialog((b0_2) this.argument);
            case 2:
                return OrderReceiptScreenKt$OrderReceiptScreen$5.toggleDetails((b0_2) this.argument);
            case 3:
                return OrderReceiptScreenKt$OrderReceiptScreen$5$6$1$3$1$1$1.onItemClick((b0_2) this.argument);
            case 4:
                return OrderReceiptScreenKt$OrderReceiptScreen$5$6$1$3$1$1$5.onClick((b0_2) this.argument);
            case 5:
                return OrderReceiptScreenKt.onDismissRequest((b0_2) this.argument);
            // Variant 6 and any other unlisted value, including negatives, land here, so those
            // must be built with an r_2.
            default:
                return OrderReceiptScreenKt$OrderReceiptScreen$5.navigateBack((r_2) this.argument);
        }
    }
}
