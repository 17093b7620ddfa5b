/*
 * Sends "Submit" as the user's message right away, then in a launched coroutine adds a
 * confirmation after one second and the closing questions a second later.
 */
package com.alvarix.ui.chat

import com.alvarix.viewmodel.ChatViewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubmitIssueAction(
    private val viewmodel: ChatViewmodel,
    private val scope: CoroutineScope,
) : Function0<Unit> {
    override fun invoke() {
        viewmodel.sendMessage("Submit")
        // Launching keeps invoke non-suspending, so it returns before the delayed messages are
        // added.
        scope.launch {
            delay(1000)
            viewmodel.addStaticOrderMessage(
                text = "Great, your issue has been submitted. Please wait while we resolve the issue. You will receive a notification on the outcome. Alternatively you can check the status of your issue on the help with an order page.",
                chatType = 0,
                backType = 1
            )
            delay(1000)
            viewmodel.addStaticOrderEndQuestions()
        }
    }
}
