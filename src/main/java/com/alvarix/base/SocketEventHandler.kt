package com.alvarix.base

/**
 * Hooks between the socket service and the screens: SocketIoForegroundService sets
 * stopServiceAndSocket while it runs and clears it when it stops.
 */
object SocketEventHandler {
    var stopServiceAndSocket: (() -> Unit)? = null
}
