/*
 * Result signal for a request: success, or an error with its message.
 */
package com.alvarix.ui.notification

sealed class UiObserver {
    object OnSuccessResponse : UiObserver()
    data class OnErrorResponse(val error: String) : UiObserver()
}
