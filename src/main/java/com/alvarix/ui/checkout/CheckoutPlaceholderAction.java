/*
 * A stateless no-argument callback that always calls onPlaceholderAction and returns its result.
 */
package com.alvarix.ui.checkout;

import Qd.Function0;

public final class CheckoutPlaceholderAction implements Function0 {
    @Override
    public final Object invoke() {
        return CheckoutScreenKt$CheckoutScreen$11.onPlaceholderAction();
    }
}
