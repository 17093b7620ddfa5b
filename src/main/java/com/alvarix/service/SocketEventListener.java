/*
 * Lets one listener class stand in for six service event callbacks, with each instance bound to
 * one kind and one SocketIoForegroundService.
 */
package com.alvarix.service;

import emitter.Listener;

// Forwards a socket event to the service handler selected by kind.
public final class SocketEventListener implements Listener {
    public final int kind;
    public final SocketIoForegroundService service;

    public SocketEventListener(SocketIoForegroundService socketIoForegroundService, int kind) {
        this.kind = kind;
        this.service = socketIoForegroundService;
    }

    @Override
    public final void call(Object[] objArr) {
        // Kinds 0 to 4 select reconnect, connect, connect error, order show and order status
        // change. Kind 5, and any value outside 0 to 4, goes to the online order handler. The raw
        // argument array reaches the handler unchanged.
        switch (this.kind) {
            case 0:
                SocketIoForegroundService.handleReconnectEvent(this.service, objArr);
                return;
            case 1:
                SocketIoForegroundService.handleConnectEvent(this.service, objArr);
                return;
            case 2:
                SocketIoForegroundService.handleConnectErrorEvent(this.service, objArr);
                return;
            case 3:
                SocketIoForegroundService.handleOrderShowEvent(this.service, objArr);
                return;
            case 4:
                SocketIoForegroundService.handleOrderStatusChangeEvent(this.service, objArr);
                return;
            default:
                SocketIoForegroundService.handleOnlineOrderEvent(this.service, objArr);
                return;
        }
    }
}
