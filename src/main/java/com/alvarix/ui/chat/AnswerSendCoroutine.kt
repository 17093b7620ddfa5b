/*
 * Waits one second, then sends a sub-question's canned answer through the viewmodel and switches
 * the current question to that sub-question.
 */
package com.alvarix.ui.chat

import com.alvarix.model.ChatSubQuestion
import com.alvarix.model.state.ChatUiState
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.viewmodel.ChatViewmodel

import kotlinx.coroutines.delay

class AnswerSendCoroutine(
    private val item: ChatSubQuestion,
    private val viewmodel: ChatViewmodel
) {
    suspend fun run() {
        delay(1000)
        // A null or empty answer skips both calls, so the question does not change.
        if (item.answer?.isNotEmpty() == true) {
            viewmodel.sendMessage(
                item.answer.toNonNullString(),
                null,
                "0",
                1
            )
            viewmodel.onEvent(
                ChatUiState.ONChangeQuestion(item.sub_question)
            )
        }
    }
}
