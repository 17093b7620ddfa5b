/*
 * Holds a database, a callback and a count. On a two-argument call it passes them, plus the n_2
 * first argument and the unboxed Integer second argument, either to refresh the cart adapter and
 * amount or to clear the cart.
 */
package com.alvarix.ui.online_basket;

import com.alvarix.local.database.AppDatabase;

import kotlin.jvm.functions.Function1;

import Qd.d_2;

import S0.n_2;

public final class BasketDatabaseAction implements d_2 {
    public final AppDatabase database;
    public final Function1 callback;
    public final int count;
    /**
     * 0 runs updateCartAdapterAndAmountEntry; any other value runs clearCartEntry.
     */
    public final int selector;

    /**
     * i is the stored count and i2 the selector; for example (db, cb, 3, 0) keeps count 3 and
     * takes the update branch.
     */
    public BasketDatabaseAction(AppDatabase appDatabase, Function1 function1, int i, int i2) {
        this.selector = i2;
        this.database = appDatabase;
        this.callback = function1;
        this.count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0: {
                int intValue = (Integer) obj2;
                return OnlineOrderBasketKt.updateCartAdapterAndAmountEntry(this.database, this.callback, this.count, (n_2) obj, intValue);
            }
            default: {
                int intValue = (Integer) obj2;
                return OnlineOrderBasketKt.clearCartEntry(this.database, this.callback, this.count, (n_2) obj, intValue);
            }
        }
    }
}
