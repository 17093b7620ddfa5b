/*
 * Captures the basket's voucher-flow state and the menu view model. When called with a
 * RestaurantVoucher and a Boolean, it forwards both with the captured values to applyVoucher and
 * returns the result.
 */
package com.alvarix.ui.dinein_basket;

import S0.Z_2;
import S0.b0_2;

import com.alvarix.model.DineInRestaurantModel;
import com.alvarix.model.RestaurantVoucher;
import com.alvarix.ui.dinein_menu.DineInMenuViewModel;

import f1.p_2;

import Qd.d_2;

public final class DineInBasketVoucherApplier implements d_2 {
    public final DineInMenuViewModel model;
    public final b0_2 state;
    public final b0_2 state1;
    public final b0_2 state2;
    public final p_2 state4;
    public final Z_2 state5;
    public final Z_2 state6;
    public final String state7;
    public final b0_2 state8;
    public final DineInRestaurantModel state9;

    /**
     * Fields are filled out of order: the first b0_2 goes to state8, the string to state7 and the
     * eighth parameter to state. Match names to constructor slots carefully before changing the
     * call below.
     */
    public DineInBasketVoucherApplier(b0_2 mutableState, DineInMenuViewModel dineInMenuViewModel, String str, Z_2 floatState, p_2 receivedOrderState, DineInRestaurantModel dineInRestaurantModel, Z_2 floatState2, b0_2 mutableState2, b0_2 mutableState3, b0_2 mutableState4) {
        this.state8 = mutableState;
        this.model = dineInMenuViewModel;
        this.state = mutableState2;
        this.state7 = str;
        this.state6 = floatState;
        this.state4 = receivedOrderState;
        this.state9 = dineInRestaurantModel;
        this.state5 = floatState2;
        this.state1 = mutableState3;
        this.state2 = mutableState4;
    }

    @Override // Qd.d_2
    public final Object invoke(Object obj, Object obj2) {
        // booleanValue unboxes the second argument, so a null there throws NullPointerException.
        // The voucher itself is only cast and may pass through as null.
        return DineInBasketKt$DineInBasket$8$5$1$2$1$1$1$5.applyVoucher(this.model, this.state8, this.state7, this.state6, this.state4, this.state9, this.state5, this.state, this.state1, this.state2, (RestaurantVoucher) obj, ((Boolean) obj2).booleanValue());
    }
}
