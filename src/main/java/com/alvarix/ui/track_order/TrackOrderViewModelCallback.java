/*
 * Forwards listener argument arrays to one of three static TrackOrderViewModel handlers chosen by
 * kind. call returns nothing, so any result stays inside those handlers.
 */
package com.alvarix.ui.track_order;

public final class TrackOrderViewModelCallback implements qd.a_2 {

    // Selects which listener body call runs.
    public final int kind;

    public TrackOrderViewModelCallback(int i) {
        this.kind = i;
    }

    @Override
    public final void call(Object[] args) {
        switch (this.kind) {
            case 0:
                TrackOrderViewModel.onSocketEvent(args);
                break;
            case 1:
                TrackOrderViewModel.onOrderEvent(args);
                break;
            // Kinds other than 0 and 1 all go to onOrderUpdateEvent.
            default:
                TrackOrderViewModel.onOrderUpdateEvent(args);
                break;
        }
    }
}
