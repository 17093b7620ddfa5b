package com.alvarix.model.state

import com.alvarix.model.ChatSubQuestion
import com.alvarix.model.Message
import com.alvarix.model.OrderHistory

/**
 * Every flag starts false except isQuestionVisible, so a default state shows questions and hides
 * the message view, with error and lastMessage null.
 */
data class ChatState(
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
)
