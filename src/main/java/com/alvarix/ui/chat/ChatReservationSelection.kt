/*
 * Click handler that forwards the chosen entry of the message's reservation list to the view
 * model.
 */
package com.alvarix.ui.chat

import com.alvarix.model.Message
import com.alvarix.viewmodel.ChatViewmodel

class ChatReservationSelection(
private val viewmodel: ChatViewmodel,
) : (Message, Int) -> Unit {
override fun invoke(message: Message, option: Int) {
viewmodel.sendReservationMessage(message.reservationList!![option])
}
}
