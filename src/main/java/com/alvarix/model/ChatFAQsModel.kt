/*
 * Models a question-and-answer entry whose optional children list nests further entries as a tree.
 */
package com.alvarix.model

import java.util.ArrayList

data class ChatFAQsModel(
    val id: Int = 0,
    val question: String = "",
    val answer: String? = "",
    val children: ArrayList<ChatFAQsModel>? = null
)
