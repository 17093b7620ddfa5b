package com.alvarix.model

/**
 * Omitted numbers default to 0 and both boolean flags to false.
 */
data class FAQ(
    var id: String? = null,
    var account_id: String? = null,
    var question: String? = null,
    var answer: String? = null,
    var sortorder: Int = 0,
    var status: Int = 0,
    var isLastItem: Boolean = false,
    var isShowAns: Boolean = false,
    var subQuestion: Boolean = false,
    val menuDrawableId: Int = 0
) {
    // The FAQ list marks the opened entry through isSelected; the same flag as isShowAns.
    fun copy(isSelected: Boolean): FAQ = copy(isShowAns = isSelected)
}
