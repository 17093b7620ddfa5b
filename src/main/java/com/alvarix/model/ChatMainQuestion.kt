package com.alvarix.model

import java.util.ArrayList

/**
 * A group of help questions the chat offers; the first one left is asked next.
 */
data class ChatMainQuestion(
    var id: Int = 0,
    var questions: ArrayList<ChatSubQuestion>? = null,
)
