/*
 * A no-argument callback holding one untyped payload. It passes the payload to a navigation or
 * dismiss handler chosen by mode.
 */
package com.alvarix.ui.checkout;

import Qd.Function0;

import i3.NavController;

public final class CheckoutRouteAction implements Function0 {
    public final int mode;
    public final Object payload;

    public CheckoutRouteAction(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // The payload must be a NavController in modes 0 and 1 and a Function0 in any other mode.
        // Otherwise the cast throws ClassCastException.
        switch (mode) {
            case 0:
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$1.onNavigateClick((NavController) payload);
            case 1:
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$7.onNavigateBack((NavController) payload);
            default:
                return OrderInstructionDialogKt$OrderInstructionDialog$1.onDismiss((Function0) payload);
        }
    }
}
