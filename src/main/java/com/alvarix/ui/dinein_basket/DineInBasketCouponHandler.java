/*
 * Captures the basket's coupon-flow state and the menu view model. When called with a coupon
 * string, it passes that string with every captured value to applyCoupon and returns the result.
 */
package com.alvarix.ui.dinein_basket;

import S0.Z_2;
import S0.b0_2;

import com.alvarix.model.DineInRestaurantModel;
import com.alvarix.ui.dinein_menu.DineInMenuViewModel;

import f1.p_2;

import kotlin.jvm.functions.Function1;

public final class DineInBasketCouponHandler implements Function1 {
    public final DineInMenuViewModel model;
    public final b0_2 state;
    public final b0_2 state1;
    public final b0_2 state2;
    public final p_2 state3;
    public final Z_2 state4;
    public final Z_2 state5;
    public final String state6;
    public final b0_2 state7;
    public final DineInRestaurantModel state8;

    /**
     * Parameters land in fields out of order: the first b0_2 goes to state7 and the eighth goes to
     * state. Reorder with care, since applyCoupon takes state7 before state.
     */
    public DineInBasketCouponHandler(b0_2 mutableState, DineInMenuViewModel dineInMenuViewModel, String str, Z_2 floatState, p_2 receivedOrderState, DineInRestaurantModel dineInRestaurantModel, Z_2 floatState2, b0_2 mutableState2, b0_2 mutableState3, b0_2 mutableState4) {
        this.state7 = mutableState;
        this.model = dineInMenuViewModel;
        this.state = mutableState2;
        this.state6 = str;
        this.state5 = floatState;
        this.state3 = receivedOrderState;
        this.state8 = dineInRestaurantModel;
        this.state4 = floatState2;
        this.state1 = mutableState3;
        this.state2 = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to String, so a null coupon passes through to applyCoupon as null.
        return DineInBasketKt$DineInBasket$8$5$1$2$1$1$1$5.applyCoupon(this.model, this.state7, this.state, this.state6, this.state5, this.state3, this.state8, this.state4, this.state1, this.state2, (String) obj);
    }
}
