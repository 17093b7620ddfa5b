/*
 * A one-argument callback bound to a CartViewModel. It casts the incoming value to the type that
 * its mode's handler expects, then forwards the model and that value.
 */
package com.alvarix.ui.checkout;

import S0.J_2;

import com.alvarix.model.PaymentMethod;
import com.alvarix.ui.online_basket.CartViewModel;

import kotlin.jvm.functions.Function1;

public final class CheckoutCartCallback implements Function1 {
    public final int mode;
    public final CartViewModel cartModel;

    public CheckoutCartCallback(CartViewModel cartModel, int mode) {
        this.mode = mode;
        this.cartModel = cartModel;
    }

    @Override
    public final Object invoke(Object value) {
        // A value of the wrong runtime type fails the cast below with ClassCastException before
        // any handler runs.
        switch (mode) {
            case 0:
                return CheckoutScreenKt$CheckoutScreen$11.onCartResult(cartModel, (J_2) value);
            case 1:
                return CheckoutScreenKt$CheckoutScreen$11$9$2$2$1$1$1$2.onTextEntered(cartModel, (String) value);
            // Every mode except 0 and 1 lands here, so the value must be a PaymentMethod.
            default:
                return CheckoutScreenKt.onPaymentMethodSelected(cartModel, (PaymentMethod) value);
        }
    }
}
