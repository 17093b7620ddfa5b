/*
 * Adapts a one-argument Kotlin function call to configurePopUpTo, casting the argument to X_2 and
 * returning that call's result.
 */
package com.alvarix.ui.order_confirmation;

import i3.X_2;

import kotlin.jvm.functions.Function1;

public final class OrderConfirmationScreenMapper implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return OrderConfirmationScreenKt$OrderConfirmationScreen$1.configurePopUpTo((X_2) p0);
    }
}
