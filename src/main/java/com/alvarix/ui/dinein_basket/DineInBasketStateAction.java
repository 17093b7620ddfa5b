/*
 * Keeps one object and a code. A no-argument invoke passes the object to the dialog or navigation
 * handler that the code selects, cast to b0_2 for codes 0 through 7 or to r_2 otherwise.
 */
package com.alvarix.ui.dinein_basket;

import S0.b0_2;

import i3.r_2;

import Qd.a_2;

public final class DineInBasketStateAction implements a_2 {
    public final Object state;
    public final int switching_field;

    public DineInBasketStateAction(int i, Object obj) {
        this.switching_field = i;
        this.state = obj;
    }

    @Override // Qd.a_2
    public final Object invoke() {
        // Codes 0, 1, 5, 6 and 7 reach dismiss or hide handlers, 2 and 3 the order-note dialog
        // handlers, and 4 the place-order loader. Any other code, such as 8 or -1, navigates up.
        switch (this.switching_field) {
            case 0:
                return DineInBasketKt$DineInBasket$8.dismissOrderNoteDialog((b0_2) this.state);
            case 1:
                return DineInBasketKt$DineInBasket$8.dismissCouponConfirmationDialog((b0_2) this.state);
            case 2:
                return DineInBasketKt$DineInBasket$8$5$1$2$1$1$1$1.openOrderNoteDialog((b0_2) this.state);
            case 3:
                return DineInBasketKt$DineInBasket$8$5$1$2$1$1$1$1.showOrderNoteDialog((b0_2) this.state);
            case 4:
                return DineInBasketKt$DineInBasket$8$5$1$2$1$1$1$7.showPlaceOrderLoader((b0_2) this.state);
            case 5:
                return DineInCartItemsKt$DineInCartItems$5.dismissDialog((b0_2) this.state);
            case 6:
                return CartItemsKt.hideDialog((b0_2) this.state);
            case 7:
                return DineInBasketKt.dismissPaymentDialog((b0_2) this.state);
            default:
                return DineInBasketKt$DineInBasket$8$5$1$1.navigateUp((r_2) this.state);
        }
    }
}
