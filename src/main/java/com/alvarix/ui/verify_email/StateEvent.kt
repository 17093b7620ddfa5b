/*
 * Sealed set of one-off events; OnMessage carries a single message string.
 */
package com.alvarix.ui.verify_email

sealed class StateEvent {
    data class OnMessage(val message: String) : StateEvent()
}
