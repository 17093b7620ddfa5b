/*
 * Binds a Function1 and an OrderItem to a code. Each single-argument call unboxes the Integer and
 * passes all three to runItemAction for code 0 or runItemCallback for any other code.
 */
package com.alvarix.ui.dinein_basket;

import com.alvarix.model.OrderItem;

import kotlin.jvm.functions.Function1;

public final class DineInCartItemClick implements Function1 {
    public final Function1 function;
    public final OrderItem item;
    public final int switching_field;

    public DineInCartItemClick(Function1 function1, OrderItem orderItem, int i) {
        this.switching_field = i;
        this.function = function1;
        this.item = orderItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                // A null argument fails at intValue with NullPointerException before either helper
                // is called.
                return DineInCartItemsKt$DineInCartItems$5$2.runItemAction(this.function, this.item, ((Integer) obj).intValue());
            default:
                return DineInCartItemsKt$DineInCartItems$5$2.runItemCallback(this.function, this.item, ((Integer) obj).intValue());
        }
    }
}
