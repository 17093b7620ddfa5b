package com.alvarix.model

/**
 * A help question. Picking it sends answer, if there is one, and offers sub_question next.
 */
data class ChatSubQuestion(
    var id: Int = 0,
    var question: String? = null,
    var type: String? = null,
    var answer: String? = null,
    var sub_question: List<ChatSubQuestion>? = null,
    var selected: Boolean = false,
)
