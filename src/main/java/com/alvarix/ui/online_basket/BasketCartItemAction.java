/*
 * Binds the context, cart item, database, callback and count needed to change one cart item's
 * quantity. On a two-argument call it forwards them, with those two arguments, to an increment or
 * decrement entry point in OnlineOrderBasketKt.
 */
package com.alvarix.ui.online_basket;

import android.content.Context;

import com.alvarix.local.database.AppDatabase;
import com.alvarix.model.CartItem;

import kotlin.jvm.functions.Function1;

import Qd.d_2;

import S0.n_2;

public final class BasketCartItemAction implements d_2 {
    public final Context context;
    public final CartItem item;
    public final AppDatabase database;
    public final Function1 callback;
    public final int count;
    /**
     * 0 increments; any other value decrements.
     */
    public final int selector;

    /**
     * The selector is the last parameter, after count, so swapping the two int arguments silently
     * picks the other branch.
     */
    public BasketCartItemAction(Context context, CartItem cartItem, AppDatabase appDatabase, Function1 function1, int i, int i2) {
        this.selector = i2;
        this.context = context;
        this.item = cartItem;
        this.database = appDatabase;
        this.callback = function1;
        this.count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0: {
                // The second argument is unboxed from Integer, so a null there throws
                // NullPointerException.
                int intValue = (Integer) obj2;
                return OnlineOrderBasketKt.incrementItemQuantityEntry(this.context, this.item, this.database, this.callback, this.count, (n_2) obj, intValue);
            }
            default: {
                int intValue = (Integer) obj2;
                return OnlineOrderBasketKt.decrementItemQuantityEntry(this.context, this.item, this.database, this.callback, this.count, (n_2) obj, intValue);
            }
        }
    }
}
