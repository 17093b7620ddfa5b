/*
 * Routes a single-argument call to one of four basket handlers. It uses a stored object whose type
 * depends on the selector.
 */
package com.alvarix.ui.online_basket;

import com.alvarix.model.CartItem;
import com.alvarix.model.OfferCheckOrder;

import d2.c_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import app.delay.r_2;

public final class CartViewModelCallback implements Function1 {
    /**
     * This field is cast to CartViewModel for selectors 0 to 2 and to app.delay.r_2 for any other
     * value.
     */
    public final Object viewModel;
    public final int selector;

    public CartViewModelCallback(int i, Object obj) {
        this.selector = i;
        this.viewModel = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return OnlineOrderBasketKt$OnlineOrderBasket$20.logCartItemId((CartViewModel) this.viewModel, (CartItem) obj);
            case 1:
                return OnlineOrderBasketKt$OnlineOrderBasket$20.applyPriceOffer((CartViewModel) this.viewModel, (OfferCheckOrder) obj);
            case 2:
                return OnlineOrderBasketKt.updateCartItems((CartViewModel) this.viewModel, (ArrayList) obj);
            default:
                // Unlike the other cases, the argument here is read as d2.c_2.
                return OnlineOrderBasketKt.draggableItem((r_2) this.viewModel, (c_2) obj);
        }
    }
}
