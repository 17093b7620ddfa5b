/*
 * Captures an order state, a NavController and a MutableState. When invoked, it forwards all three
 * in that order to one of two navigateToSearch handlers on different OfferMenu classes. kind picks
 * the handler, and any kind other than 0 uses the second one.
 */
package com.alvarix.ui.menu;

import functions.Function0;

import runtime.MutableState;

import orders.ReceivedOrderState;

import navigation.NavController;

public final class MenuStateThunk implements Function0 {

    // Selects which callback body invoke() runs.
    public final int kind;
    public final ReceivedOrderState owner;
    public final NavController source;
    public final MutableState state;

    public MenuStateThunk(ReceivedOrderState receivedOrderState, NavController navController, MutableState mutableState, int kind) {
        this.kind = kind;
        this.owner = receivedOrderState;
        this.source = navController;
        // The references are final and set once, so every invocation passes the same objects,
        // though the state they hold may change between calls.
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OfferMenuKt$OfferMenu$3$8$7$1$1.navigateToSearch(this.owner, this.source, this.state);
            default:
                return OfferMenuKt$OfferMenu$3$8$7$1$2$2.navigateToSearch(this.owner, this.source, this.state);
        }
    }
}
