/*
 * Pairs a g_2 and a b0_2 with a code. On each call it sends both, plus the argument, to the helper
 * the code picks: showDialogIfMore for 0, onTextLayoutMore for 1, onTextClickMore for any other
 * code.
 */
package com.alvarix.ui.dinein_basket;

import R1.g_2;

import S0.b0_2;

import kotlin.jvm.functions.Function1;

public final class DineInBasketItemAction implements Function1 {
    public final g_2 item;
    public final b0_2 state;
    public final int switching_field;

    public DineInBasketItemAction(g_2 itemValue, b0_2 mutableState, int i) {
        this.switching_field = i;
        this.item = itemValue;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                // intValue unboxes the argument, so a null throws NullPointerException before any
                // helper runs.
                return CartItemsKt$BasketItems$3.showDialogIfMore(this.item, this.state, ((Integer) obj).intValue());
            case 1:
                return DineInCartItemsKt$DineInCartItems$5$2.onTextLayoutMore(this.item, this.state, ((Integer) obj).intValue());
            default:
                return DineInCartItemsKt$DineInCartItems$5$2.onTextClickMore(this.item, this.state, ((Integer) obj).intValue());
        }
    }
}
