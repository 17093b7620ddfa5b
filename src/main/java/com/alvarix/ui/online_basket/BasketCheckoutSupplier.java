/*
 * Captures the cart view model, a y_2 value, the database, an f1.p_2 value and six b0_2 states, so
 * that a no-argument call can start or continue checkout. Both branches receive the same ten
 * values in the same order, so only the selector decides which step runs.
 */
package com.alvarix.ui.online_basket;

import Qd.a_2;

import S0.b0_2;

import ce.y_2;

import com.alvarix.local.database.AppDatabase;

public final class BasketCheckoutSupplier implements a_2 {
    public final CartViewModel viewModel;
    public final y_2 service;
    public final AppDatabase database;
    public final f1.p_2 preferences;
    public final b0_2 state1;
    public final b0_2 state2;
    public final b0_2 state3;
    public final b0_2 state4;
    public final b0_2 state5;
    public final b0_2 state6;
    /**
     * 0 runs startCheckout; every other value runs continueCheckout.
     */
    public final int selector;

    /**
     * Positional order matters: mutableState through mutableState6 land in state1 through state6
     * and are passed on in that order. Reordering the constructor arguments changes which state
     * each handler reads.
     */
    public BasketCheckoutSupplier(CartViewModel cartViewModel, y_2 coroutineScope, AppDatabase appDatabase, f1.p_2 orderState, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, b0_2 mutableState4, b0_2 mutableState5, b0_2 mutableState6, int i) {
        this.selector = i;
        this.viewModel = cartViewModel;
        this.service = coroutineScope;
        this.database = appDatabase;
        this.preferences = orderState;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
        this.state5 = mutableState5;
        this.state6 = mutableState6;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$1.startCheckout(this.viewModel, this.service, this.database, this.preferences, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6);
            default:
                return OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$1.continueCheckout(this.viewModel, this.service, this.database, this.preferences, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6);
        }
    }
}
