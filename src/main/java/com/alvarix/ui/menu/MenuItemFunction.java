/*
 * Adapts a one-argument callback to three handlers that share one MutableState. kind picks the
 * handler, and both the stored item and the incoming argument are cast to the types that handler
 * takes. The caller must pair kind with matching item and argument types, or the casts throw
 * ClassCastException when invoke() runs.
 */
package com.alvarix.ui.menu;

import handlers.ShowMoreHandler;

import runtime.MutableState;

import com.alvarix.model.MenuItem;

import events.ItemEvent;

import orders.ReceivedOrderState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MenuItemFunction implements Function1 {

    // Selects which callback body invoke() runs.
    public final int kind;
    /**
     * Holds a MenuItem for kind 0, a ShowMoreHandler for kind 1 and a ReceivedOrderState for any
     * other kind.
     */
    public final Object item;
    public final MutableState state;

    public MenuItemFunction(int kind, MutableState mutableState, Object item) {
        this.kind = kind;
        this.item = item;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return OfferMenuKt$OfferMenu$3$8$7$1$4$1.onItemEvent(this.state, (MenuItem) this.item, (ItemEvent) obj);
            case 1:
                return RestaurantMenuPageKt$MenuItems$4.invokeShowMoreDialog(
                    (ShowMoreHandler) this.item,
                    this.state,
                    (Integer) obj
                );
            default:
                return ReviewScreenKt.onReviewsLoaded(
                    (ReceivedOrderState) this.item,
                    this.state,
                    (List) obj
                );
        }
    }
}
