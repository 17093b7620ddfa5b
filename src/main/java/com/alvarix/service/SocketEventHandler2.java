/*
 * Routes three socket event kinds to static handlers and passes the event arguments through
 * unchanged.
 */
package com.alvarix.service;

import com.alvarix.base.MyApp;
import com.alvarix.ui.home.HomePageViewModel;

import emitter.Listener;

// Forwards a socket event, together with two captured values, to the handler selected by kind.
public final class SocketEventHandler2 implements Listener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public SocketEventHandler2(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void call(Object[] args) {
        // Kinds 0 and 1 need owner to be a SocketIoForegroundService and payload a MyApp; any
        // other kind needs a HomePageViewModel owner and an Integer payload. A mismatch throws
        // ClassCastException when the event fires, not at construction.
        switch (this.kind) {
            case 0:
                SocketIoForegroundService.handleDisconnectEvent((SocketIoForegroundService) this.owner, (MyApp) this.payload, args);
                return;
            case 1:
                SocketIoForegroundService.handleOnlineOrderCountEvent((SocketIoForegroundService) this.owner, (MyApp) this.payload, args);
                return;
            default:
                HomePageViewModel.onOrderStatusChanged((HomePageViewModel) this.owner, (Integer) this.payload, args);
                return;
        }
    }
}
