/*
 * Lays out one FilterList chip per entry of state.listOfQuestions inside a FlowRow and decides
 * what a tap does from the question's type. Most types send the question text through
 * viewmodel.sendMessage and signal a ChatUiState event, and three of them also launch a follow-up
 * coroutine in scope. The order_chat_end type sends nothing; instead it matches the label against
 * fixed texts to show the chat, reload the static questions or set closeChat. The position of a
 * default chip matters, because the first and second chips also fetch the order and reservation
 * lists.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.alvarix.model.ChatSubQuestion
import com.alvarix.model.state.ChatState
import com.alvarix.model.state.ChatUiState
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.viewmodel.ChatViewmodel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatQuestionListContent(
    state: ChatState,
    scale: Float,
    viewmodel: ChatViewmodel,
    scope: CoroutineScope,
    closeChat: MutableState<Boolean>
) : @Composable (FlowRowScope) -> Unit {
    private val state: ChatState
    private val scale: Float
    private val viewmodel: ChatViewmodel
    private val scope: CoroutineScope
    private val closeChat: MutableState<Boolean>

    @Composable
    public override fun invoke(FlowRow: FlowRowScope) {
        val size: Int = state.listOfQuestions.size
        var i: Int
        i = 0
        while (i < size) {
            val filteredData: ChatSubQuestion = state.listOfQuestions.get(i)
            // A fresh val on each pass, so each tap lambda keeps its own position instead of
            // sharing the loop counter.
            val index: Int = i
            // Chips are always drawn unselected here.
            FilterList(
                scale,
                filteredData,
                isSelected = false
            ) { question: ChatSubQuestion ->
                val type: String? = question.type
                // Example: a default chip at index 0 loads the order list, one at index 1 loads
                // the reservation list, and one at index 2 or later only fires the event and sends
                // the message.
                if (type == "default") {
                    viewmodel.onEvent(ChatUiState.OnDefaultQuestion)
                    viewmodel.sendMessage(question.question.toNonNullString(), null, "0")
                    if (index != 0) {
                        if (index == 1) {
                            viewmodel.getReservationList(true)
                        }
                    } else {
                        viewmodel.getOrderList(true)
                    }
                } else {
                    if (type == "order_issue") {
                        viewmodel.sendMessage(question.question.toNonNullString(), null, "0")
                        scope.launch {
                            IssueDetailPromptCoroutine(viewmodel).run()
                        }
                        viewmodel.onEvent(ChatUiState.OnDefaultOrderQuestion)
                    } else {
                        if (type == "reservation_issue") {
                            viewmodel.sendMessage(question.question.toNonNullString(), null, "0")
                            viewmodel.onEvent(ChatUiState.OnDefaultOrderQuestion)
                            scope.launch {
                                ReservationContactCoroutine(viewmodel, question, state).run()
                            }
                        } else {
                            // Matching is exact and case-sensitive; a label that fits none of the
                            // three only fires OnDefaultQuestion.
                            if (type == "order_chat_end") {
                                viewmodel.onEvent(ChatUiState.OnDefaultQuestion)
                                if (question.question == "Support advisor") {
                                    viewmodel.onEvent(ChatUiState.OnVisibleChat)
                                } else {
                                    if (question.question == "Help with another issue") {
                                        viewmodel.getStaticQuestions()
                                    } else {
                                        if (question.question == "Close Chat") {
                                            closeChat.value = true
                                        }
                                    }
                                }
                            } else {
                                // Fallback for any other type, including a null one.
                                viewmodel.sendMessage(question.question.toNonNullString(), null, "0")
                                scope.launch {
                                    AnswerSendCoroutine(question, viewmodel).run()
                                }
                            }
                        }
                    }
                }
                Unit
            }
            i++
        }
    }

    /**
     * Fields are set here before the FlowRow can call invoke.
     */
    init {
        this.state = state
        this.scale = scale
        this.viewmodel = viewmodel
        this.scope = scope
        this.closeChat = closeChat
    }
}
