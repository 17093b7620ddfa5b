/*
 * A two-argument callback bound to a CartViewModel. Depending on mode, it reports either two
 * entered strings or a voucher together with its applied flag.
 */
package com.alvarix.ui.checkout;

import Qd.Function2;

import com.alvarix.model.RestaurantVoucher;
import com.alvarix.ui.online_basket.CartViewModel;

public final class CheckoutVoucherCallback implements Function2 {
    public final int mode;
    public final CartViewModel cartModel;

    public CheckoutVoucherCallback(CartViewModel cartModel, int mode) {
        this.mode = mode;
        this.cartModel = cartModel;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Mode 0 expects two Strings. Every other mode expects a RestaurantVoucher and a Boolean.
        switch (mode) {
            case 0: {
                String text = (String) first;
                String otherText = (String) second;
                return CheckoutScreenKt$CheckoutScreen$11.onTextsEntered(cartModel, text, otherText);
            }
            default: {
                RestaurantVoucher voucher = (RestaurantVoucher) first;
                // Unboxing the second argument throws NullPointerException when it is null, and
                // ClassCastException when it is not a Boolean.
                boolean applied = (Boolean) second;
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$2.onVoucherSelected(cartModel, voucher, applied);
            }
        }
    }
}
