/*
 * Routes a single-argument call by code: 0 passes a Float to halve, 1 passes an X_2 to
 * configurePopUpTo, and any other code passes an Order to onOrderCreated.
 */
package com.alvarix.ui.dinein_basket;

import com.alvarix.model.Order;

import i3.X_2;

import kotlin.jvm.functions.Function1;

public final class DineInBasketMapper implements Function1 {
    public final int switching_field;

    public DineInBasketMapper(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each branch casts the argument to its own type, so the code and the argument type must
        // match.
        switch (this.switching_field) {
            case 0:
                return DineInBasketKt$DineInBasket$8$5$1$2$1$1$1.halve((Float) obj);
            case 1:
                return DineInBasketKt.configurePopUpTo((X_2) obj);
            default:
                return DineInBasketKt.onOrderCreated((Order) obj);
        }
    }
}
