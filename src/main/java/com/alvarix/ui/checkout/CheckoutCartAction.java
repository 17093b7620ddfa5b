/*
 * Holds one CartViewModel and an integer mode fixed at construction. When invoked with no
 * arguments, it passes the model to one of six checkout-screen handlers picked by that mode and
 * returns whatever the handler returns.
 */
package com.alvarix.ui.checkout;

import Qd.Function0;

import com.alvarix.ui.online_basket.CartViewModel;

public final class CheckoutCartAction implements Function0 {
    public final int mode;
    public final CartViewModel cartModel;

    public CheckoutCartAction(CartViewModel cartModel, int mode) {
        this.mode = mode;
        this.cartModel = cartModel;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 4 each map to their own handler. The mode is never checked against a range.
        switch (mode) {
            case 0:
                return CheckoutScreenKt$CheckoutScreen$11.onCartRefresh(cartModel);
            case 1:
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$1.onCartClick(cartModel);
            case 2:
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$3.onCartUpdate(cartModel);
            case 3:
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$4.onCartConfirm(cartModel);
            case 4:
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$6.onCartCancel(cartModel);
            // Any other mode, including negative values or values above 4, ends up here and calls
            // onCartAction.
            default:
                return CheckoutScreenKt.onCartAction(cartModel);
        }
    }
}
