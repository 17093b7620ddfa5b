/*
 * Stores three objects and a code, and on a no-argument invoke passes them to a basket handler.
 * Codes 0 and 1 call two separate markItemDeleted helpers with preferences, the p_2 state and an
 * OrderItem. Any other code calls startPayment with y_2, O1_2 and b0_2 values.
 */
package com.alvarix.ui.dinein_basket;

import O0.O1_2;

import S0.b0_2;

import ce.y_2;

import com.alvarix.model.OrderItem;
import com.alvarix.utils.MyPreferences;

import f1.p_2;

import Qd.a_2;

public final class DineInBasketPaymentAction implements a_2 {
    /**
     * The field names fit only codes 0 and 1; for startPayment the same three slots hold the y_2,
     * O1_2 and b0_2 values.
     */
    public final Object orderItem;
    public final Object paymentState;
    public final Object preferences;
    public final int switching_field;

    public DineInBasketPaymentAction(Object obj, Object obj2, Object obj3, int i) {
        this.switching_field = i;
        this.preferences = obj;
        this.paymentState = obj2;
        this.orderItem = obj3;
    }

    @Override // Qd.a_2
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return DineInBasketKt$DineInBasket$8$5$1$2$1$1$1$4$2.markItemDeleted((MyPreferences) this.preferences, (p_2) this.paymentState, (OrderItem) this.orderItem);
            case 1:
                return DineInBasketKt$DineInBasket$8$5$1$2$1$1$1$4$3.markItemDeleted((MyPreferences) this.preferences, (p_2) this.paymentState, (OrderItem) this.orderItem);
            default:
                return DineInBasketKt$DineInBasket$8$5$1$2$1$1$1$5.startPayment((y_2) this.preferences, (O1_2) this.paymentState, (b0_2) this.orderItem);
        }
    }
}
