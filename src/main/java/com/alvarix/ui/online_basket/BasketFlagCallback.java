/*
 * Dispatches a single-argument callback to one of three basket handlers by selector.
 */
package com.alvarix.ui.online_basket;

import kotlin.jvm.functions.Function1;

public final class BasketFlagCallback implements Function1 {
    public final int selector;

    public BasketFlagCallback(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 1 expects a Throwable, while 0 and every other value expect a Boolean. A
        // mismatched argument throws ClassCastException.
        switch (this.selector) {
            case 0:
                return OnlineOrderBasketKt$OnlineOrderBasket$20.noOpBoolean((Boolean) obj);
            case 1:
                return OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$2.handleCollectError((Throwable) obj);
            default:
                return OnlineOrderBasketKt.restaurantCloseDialogEntry((Boolean) obj);
        }
    }
}
