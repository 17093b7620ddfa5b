package com.alvarix.base

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hooks between the socket service and the screens: SocketIoForegroundService sets
 * stopServiceAndSocket while it runs and clears it when it stops.
 */
object SocketEventHandler {
    var stopServiceAndSocket: (() -> Unit)? = null

    /** True when the socket service lost its connection and the screens should say so. */
    val showDialogFlow = MutableSharedFlow<Boolean>()
}
