/*
 * Handles the user's typed issue text by sending it and updating the last message. A launched
 * coroutine then waits one second, adds a thank-you prompt and adds an empty entry with chat type
 * -2.
 */
package com.alvarix.ui.chat

import com.alvarix.model.state.ChatState
import com.alvarix.viewmodel.ChatViewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SendMessageAction(
    private val viewmodel: ChatViewmodel,
    private val state: ChatState,
    private val scope: CoroutineScope,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        viewmodel.sendMessage(msg = text)
        // The index is size - 1, read after sendMessage, so it targets whatever is last in the
        // list at that moment; an empty list yields -1.
        viewmodel.updateMessage(state.listOfMessages.size - 1, null)
        scope.launch {
            delay(1000)
            viewmodel.addStaticOrderMessage(
                text = "Thanks for adding your message, please click submit once you’re happy with the details of the issue. Your issue will be analysed by us and we’ll get in touch with the restaurant. You can view the status of your issue on the help with an order page.",
                chatType = 0,
                backType = 1
            )
            viewmodel.addStaticOrderMessage(
                text = "",
                chatType = -2,
                backType = 0
            )
        }
    }
}
