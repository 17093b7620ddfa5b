/*
 * Invokes one of two navigateBack functions with the stored r_2 value, chosen by selector.
 */
package com.alvarix.ui.online_basket;

import Qd.a_2;

import i3.r_2;

public final class BasketRewardsSupplier implements a_2 {
    public final r_2 state;
    public final int selector;

    public BasketRewardsSupplier(r_2 navController, int i) {
        this.selector = i;
        this.state = navController;
    }

    @Override
    public final Object invoke() {
        // 0 uses the $20 version; any other value uses the $20$11$1$1 version. Both receive the
        // same field.
        switch (this.selector) {
            case 0:
                return OnlineOrderBasketKt$OnlineOrderBasket$20.navigateBack(this.state);
            default:
                return OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$1.navigateBack(this.state);
        }
    }
}
