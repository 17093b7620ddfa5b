/*
 * Posts two static chat entries one second apart: first a prompt asking for issue details, then an
 * empty entry with chat type -1.
 */
package com.alvarix.ui.chat

import com.alvarix.viewmodel.ChatViewmodel

import kotlinx.coroutines.delay

class IssueDetailPromptCoroutine(
    private val viewmodel: ChatViewmodel
) {
    suspend fun run() {
        delay(1000)
        viewmodel.addStaticOrderMessage(
            text = "Sure, could you describe your issue to us in a bit more detail? Include any images/videos you may have.",
            chatType = 0,
            backType = 1
        )
        // Both calls run in one suspending sequence, so the empty entry always follows the prompt.
        delay(1000)
        viewmodel.addStaticOrderMessage(
            text = "",
            chatType = -1,
            backType = 0
        )
    }
}
