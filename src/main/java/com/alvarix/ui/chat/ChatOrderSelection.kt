/*
 * Click handler for an order option: it sends the chosen order-history entry, then posts a text
 * message built from that entry's order number and restaurant name.
 */
package com.alvarix.ui.chat

import com.alvarix.model.Message
import com.alvarix.viewmodel.ChatViewmodel

class ChatOrderSelection(
private val viewmodel: ChatViewmodel,
) : (Message, Int) -> Unit {
override fun invoke(message: Message, option: Int) {
viewmodel.sendOrderMessage(message.orderhistory!![option])
// For order number 42 at restaurant "X", the text is "Order #42  X".
var msgString = ""
msgString += "Order #"
msgString += message.orderhistory!![option].order_number
msgString += "  "
msgString += message.orderhistory!![option].restaurant?.restaurant_name
viewmodel.sendMessage(msgString, null, "0")
}
}
