/*
 * Forwards a single-argument call to a cart helper chosen by switching_field. Codes 0 and 1 pass
 * the Function1 callback, the CartItem and the Integer argument to the remove or add notifier.
 * Other codes pass preferences, the p_2 state and the OrderItem argument to addOrIncrementItem.
 */
package com.alvarix.ui.dinein_basket;

import com.alvarix.model.CartItem;
import com.alvarix.model.OrderItem;
import com.alvarix.utils.MyPreferences;

import f1.p_2;

import kotlin.jvm.functions.Function1;

public final class DineInBasketCallback implements Function1 {
    /**
     * The cast type depends on the code: Function1 for codes 0 and 1, MyPreferences otherwise.
     */
    public final Object callback;
    public final Object item;
    public final int switching_field;

    public DineInBasketCallback(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.callback = obj;
        this.item = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                return CartItemsKt$BasketItems$3.notifyRemoveItem((Function1) this.callback, (CartItem) this.item, (Integer) obj);
            case 1:
                return CartItemsKt$BasketItems$3.notifyAddItem((Function1) this.callback, (CartItem) this.item, (Integer) obj);
            default:
                return DineInBasketKt$DineInBasket$8$5$1$2$1$1$1$4$1.addOrIncrementItem((MyPreferences) this.callback, (p_2) this.item, (OrderItem) obj);
        }
    }
}
