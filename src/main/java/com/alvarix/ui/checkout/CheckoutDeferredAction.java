/*
 * A no-argument callback holding two untyped values and a mode. The mode decides which handler
 * runs and what types the two values must have.
 */
package com.alvarix.ui.checkout;

import Qd.Function0;

import S0.MutableState;

import i3.NavController;

// Runs one of several lambda bodies, selected by mode.
public final class CheckoutDeferredAction implements Function0 {
    public final int mode;
    public final Object first;
    public final Object second;

    public CheckoutDeferredAction(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Mode 0 needs two Function0 values, mode 1 needs a NavController and a MutableState, and
        // every other mode needs two MutableState values. A mismatch fails the cast with
        // ClassCastException.
        switch (mode) {
            case 0:
                return CheckoutScreenKt$ApplyVoucherConfirmationDialog$1.onConfirm((Function0) first, (Function0) second);
            case 1:
                return CheckoutScreenKt$CheckoutScreen$11$9$2$1.onNavigate((NavController) first, (MutableState) second);
            default:
                return CheckoutScreenKt.onDeferredStates((MutableState) first, (MutableState) second);
        }
    }
}
