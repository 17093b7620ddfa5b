/*
 * Returns the result of OnlineOrderBasketKt.restaurantCloseDialog each time it is invoked with no
 * arguments.
 */
package com.alvarix.ui.online_basket;

import Qd.a_2;

public final class OnlineBasketContentSupplier implements a_2 {
    @Override
    public final Object invoke() {
        return OnlineOrderBasketKt.restaurantCloseDialog();
    }
}
