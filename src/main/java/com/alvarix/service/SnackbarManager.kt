package com.alvarix.service

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Hands snackbar messages from services to MainActivity's SnackbarHost, which shows them in turn. */
object SnackbarManager {
    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val messages: SharedFlow<String> = _messages.asSharedFlow()

    /** Queues [message] without suspending; usable from any thread. */
    fun showMessageSync(message: String) {
        _messages.tryEmit(message)
    }
}
