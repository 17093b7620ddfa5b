/*
 * Captures a view model, two strings, a callback and a count. On a two-argument call it forwards
 * them, with an n_2 value and an unboxed Integer, to fetch either time slots or a checkout
 * message.
 */
package com.alvarix.ui.online_basket;

import com.alvarix.base.BaseViewModel;

import kotlin.jvm.functions.Function1;

import Qd.d_2;

import S0.n_2;

public final class OnlineBasketRowContent implements d_2 {
    public final BaseViewModel model;
    public final String first;
    public final String second;
    public final Function1 callback;
    public final int count;
    /**
     * 0 fetches time slots; any other value fetches the checkout message.
     */
    public final int selector;

    /**
     * The last int is the selector and the one before it is the count; for example (vm, a, b, cb,
     * 2, 1) stores count 2 and takes the checkout-message branch.
     */
    public OnlineBasketRowContent(BaseViewModel baseViewModel, String str, String str2, Function1 function1, int i, int i2) {
        this.selector = i2;
        this.model = baseViewModel;
        this.first = str;
        this.second = str2;
        this.callback = function1;
        this.count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0: {
                // Unboxing obj2 throws NullPointerException if it is null.
                int intValue = (Integer) obj2;
                return OnlineOrderBasketKt.fetchTimeSlots(this.model, this.first, this.second, this.callback, this.count, (n_2) obj, intValue);
            }
            default: {
                int intValue = (Integer) obj2;
                return OnlineOrderBasketKt.fetchCheckoutMessage(this.model, this.first, this.second, this.callback, this.count, (n_2) obj, intValue);
            }
        }
    }
}
