/*
 * Wraps one b0_2 and a code, so that a single-argument call updates it through the handler the
 * code picks: 0 for an order-error Throwable, 1 for a tip amount String, 2 for navigation with a
 * K_2, and any other code for a PaymentMethod.
 */
package com.alvarix.ui.dinein_basket;

import S0.b0_2;

import com.alvarix.model.PaymentMethod;

import i3.K_2;

import kotlin.jvm.functions.Function1;

public final class DineInBasketResultHandler implements Function1 {
    public final b0_2 state;
    public final int switching_field;

    public DineInBasketResultHandler(b0_2 mutableState, int i) {
        this.switching_field = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A code whose argument type does not match its branch throws ClassCastException at the
        // cast.
        switch (this.switching_field) {
            case 0:
                return DineInBasketKt$DineInBasket$8$5$1$2$1$1$1$5.onOrderError(this.state, (Throwable) obj);
            case 1:
                return DineInBasketKt$DineInBasket$8$5$1$2$1$1$1$6.onTipAmountChanged(this.state, (String) obj);
            case 2:
                return DineInBasketKt.navigateToHomepage(this.state, (K_2) obj);
            default:
                return DineInBasketKt.onPaymentMethodSelected(this.state, (PaymentMethod) obj);
        }
    }
}
