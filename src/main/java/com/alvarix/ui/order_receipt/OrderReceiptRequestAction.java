/*
 * Zero-argument callbacks for the order receipt screen. Each one passes the same r_2 and b0_2 pair
 * to one of four static handlers, chosen by the variant given at construction.
 */
package com.alvarix.ui.order_receipt;

import Qd.a_2;

import S0.b0_2;

import i3.r_2;

public final class OrderReceiptRequestAction implements a_2 {
    // Selects which lambda body runs on invoke.
    public final int variant;
    public final r_2 navController;
    public final b0_2 state;

    public OrderReceiptRequestAction(r_2 navController, b0_2 state, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Nothing is supplied at call time; each handler works only from the two values captured
        // in the fields.
        switch (this.variant) {
            case 0:
                return OrderReceiptScreenKt$OrderReceiptScreen$5.navigateAndDismiss(this.navController, this.state);
            case 1:
                return OrderReceiptScreenKt$OrderReceiptScreen$5$6$1$3$1$1$1.onNavigateClick(this.navController, this.state);
            case 2:
                return OrderReceiptScreenKt$OrderReceiptScreen$5$6$1$3$1$1$1$1$1.onConfirmClick(this.navController, this.state);
            // Every variant other than 0, 1 and 2, negative ones included, runs the cancel
            // handler.
            default:
                return OrderReceiptScreenKt$OrderReceiptScreen$5$6$1$3$1$1$1$1$1.onCancelClick(this.navController, this.state);
        }
    }
}
