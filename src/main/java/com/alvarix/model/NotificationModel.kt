package com.alvarix.model

/**
 * A notification in the customer's list; status is true once it has been read.
 */
data class NotificationModel(
    val id: Int = 0,
    val order_id: String? = null,
    val title: String? = null,
    val content: String? = null,
    val status: Boolean = false,
    val created: String? = null,
)
