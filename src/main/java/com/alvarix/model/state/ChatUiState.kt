/*
 * Sealed chat UI events: show the chat, show the default or order questions, or replace the
 * question list, which may be null.
 */
package com.alvarix.model.state

import com.alvarix.model.ChatSubQuestion

sealed class ChatUiState{
    object OnVisibleChat : ChatUiState()
    object OnDefaultQuestion : ChatUiState()
    object OnDefaultOrderQuestion : ChatUiState()
    data class ONChangeQuestion(
        val question: List<ChatSubQuestion>?
    ) : ChatUiState()
}
