/*
 * A no-argument callback bound to one MutableState. It hands the state to one of six dialog or
 * visibility handlers chosen by mode and returns that handler's result.
 */
package com.alvarix.ui.checkout;

import Qd.Function0;

import S0.MutableState;

public final class CheckoutScreenCallbacks implements Function0 {
    public final int mode;
    public final MutableState state;

    public CheckoutScreenCallbacks(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 2 go to one handler group and modes 3 and 4 to another. Every other value,
        // including negatives, goes to onToggleState.
        switch (mode) {
            case 0:
                return CheckoutScreenKt$CheckoutScreen$11.onDismissDialog(state);
            case 1:
                return CheckoutScreenKt$CheckoutScreen$11.onCloseDialog(state);
            case 2:
                return CheckoutScreenKt$CheckoutScreen$11.onOpenDialog(state);
            case 3:
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$1.onShowState(state);
            case 4:
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$1.onHideState(state);
            default:
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$2.onToggleState(state);
        }
    }
}
