/*
 * Immutable chat screen state holding loading, error, message-view and question-visibility flags
 * plus messages, questions and past orders; updates go through copy, which returns a new instance.
 */
package com.alvarix.model.state

import com.alvarix.model.ChatSubQuestion
import com.alvarix.model.Message
import com.alvarix.model.OrderHistory

/**
 * This is a plain class, not a data class, so copy is written by hand and equality is by
 * reference: two states with equal fields are not equal. In copy each alias defaults to its main
 * parameter, and only the alias is passed to the constructor, so the alias wins when both are
 * given; copy(isLoading = true, showLoader = false) yields isLoading false. lastMessage,
 * listOfMessages and listOfOrders have no alias.
 */
class ChatState(
    val isLoading : Boolean = false,
    val isError : Boolean = false,
    val isEnableMessageView : Boolean = false,
    val isQuestionVisible : Boolean = true,
    val isOrderQuestionVisible : Boolean = false,
    val error : String? = null,
    val lastMessage : Message? = null,
    val listOfMessages : List<Message> = emptyList(),
    val listOfQuestions : List<ChatSubQuestion> = emptyList(),
    val listOfOrders : List<OrderHistory> = emptyList()
) {
    // The support chat's view model sets the same state under its own names: showLoader,
    // showError, errorMsg, isVisible, showStaticQuestion, showOrderQuestion and
    // listOfChatSubQuestion.
    fun copy(
        isLoading: Boolean = this.isLoading,
        isError: Boolean = this.isError,
        isEnableMessageView: Boolean = this.isEnableMessageView,
        isQuestionVisible: Boolean = this.isQuestionVisible,
        isOrderQuestionVisible: Boolean = this.isOrderQuestionVisible,
        error: String? = this.error,
        lastMessage: Message? = this.lastMessage,
        listOfMessages: List<Message> = this.listOfMessages,
        listOfQuestions: List<ChatSubQuestion> = this.listOfQuestions,
        listOfOrders: List<OrderHistory> = this.listOfOrders,
        showLoader: Boolean = isLoading,
        showError: Boolean = isError,
        errorMsg: String? = error,
        isVisible: Boolean = isEnableMessageView,
        showStaticQuestion: Boolean = isQuestionVisible,
        showOrderQuestion: Boolean = isOrderQuestionVisible,
        listOfChatSubQuestion: List<ChatSubQuestion> = listOfQuestions,
    ): ChatState = ChatState(
        showLoader, showError, isVisible, showStaticQuestion, showOrderQuestion, errorMsg, lastMessage,
        listOfMessages, listOfChatSubQuestion, listOfOrders
    )
}
