/*
 * Applies one of two comparisons between a fixed cart item and each item it is given, as a
 * UnaryOperator.
 */
package com.alvarix.ui.online_basket;

import com.alvarix.model.CartItem;

import java.util.function.UnaryOperator;

public final class CartItemUpdater implements UnaryOperator {
    public final CartItem item;
    public final int selector;

    public CartItemUpdater(CartItem cartItem, int i) {
        this.selector = i;
        this.item = cartItem;
    }

    @Override
    public final Object apply(Object obj) {
        // 0 uses compareCartItems and any other value uses compareCartItemsByName. The result is
        // returned as-is, so its type depends on that function.
        switch (this.selector) {
            case 0:
                return OnlineOrderBasketKt.compareCartItems(this.item, (CartItem) obj);
            default:
                return OnlineOrderBasketKt.compareCartItemsByName(this.item, (CartItem) obj);
        }
    }
}
