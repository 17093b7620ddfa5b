/*
 * Holds no state; each invoke calls doNothing and returns whatever it returns.
 */
package com.alvarix.ui.dinein_basket;

import Qd.a_2;

public final class DineInBasketEmptyAction implements a_2 {
    public DineInBasketEmptyAction() {
    }

    @Override // Qd.a_2
    public final Object invoke() {
        return DineInBasketKt$DineInBasket$8$5$1$2$1$1$1$1.doNothing();
    }
}
