/*
 * Combines an a_2 action and a Function1 callback into a no-argument call. That call dismisses
 * either the cart-clear dialog or the restaurant-close dialog.
 */
package com.alvarix.ui.online_basket;

import Qd.a_2;

import kotlin.jvm.functions.Function1;

public final class DialogConfirmAction implements a_2 {
    public final a_2 action;
    public final Function1 callback;
    public final int selector;

    /**
     * Parameters arrive as (callback, selector, action). 0 selects the cart-clear path and any
     * other value selects the restaurant-close path.
     */
    public DialogConfirmAction(Function1 function1, int i, a_2 function0) {
        this.selector = i;
        this.action = function0;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return OnlineOrderBasketKt$CartClearDialog$1.dismissWithResult(this.action, this.callback);
            default:
                return OnlineOrderBasketKt$RestaurantCloseDialog$3.dismissWithCallback(this.action, this.callback);
        }
    }
}
