/*
 * A one-argument callback bound to a single MutableState. It forwards the state and the cast
 * argument to the handler chosen by its mode.
 */
package com.alvarix.ui.checkout;

import S0.MutableState;

import i3.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

public final class CheckoutErrorHandler implements Function1 {
    public final int mode;
    public final MutableState state;

    public CheckoutErrorHandler(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // The value must be a Throwable in mode 0, a String in mode 1 and a NavOptionsBuilder in
        // any other mode.
        switch (mode) {
            case 0:
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$2.onError(state, (Throwable) value);
            case 1:
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$5.onTextChanged(state, (String) value);
            default:
                return CheckoutScreenKt.applyNavOptions(state, (NavOptionsBuilder) value);
        }
    }
}
