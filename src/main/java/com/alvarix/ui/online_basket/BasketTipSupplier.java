/*
 * Holds two untyped values and, on a no-argument call, casts them per selector. It then calls a
 * cart-and-sheet, restaurant-menu or tip handler.
 */
package com.alvarix.ui.online_basket;

import Qd.a_2;

import S0.b0_2;

import com.alvarix.model.TipModel;

import i3.r_2;

import kotlin.jvm.functions.Function1;

public final class BasketTipSupplier implements a_2 {
    public final Object first;
    public final Object second;
    public final int selector;

    public BasketTipSupplier(int i, Object obj, Object obj2) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return OnlineOrderBasketKt$OnlineOrderBasket$20.showCartAndSheet((b0_2) this.first, (b0_2) this.second);
            case 1:
                // The order is swapped here: second is read as the CartViewModel and first as the
                // r_2 value. The constructor must therefore receive them as (1, r_2 value,
                // CartViewModel).
                return OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$8.navigateToRestaurantMenu((CartViewModel) this.second, (r_2) this.first);
            default:
                return OnlineOrderBasketKt.selectTip((Function1) this.first, (TipModel) this.second);
        }
    }
}
