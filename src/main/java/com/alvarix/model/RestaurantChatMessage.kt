package com.alvarix.model

/**
 * A chat the customer has with a restaurant about one order, as listed on the restaurant chats
 * screen.
 */
data class RestaurantChatMessage(
    val order_id: Int = 0,
    val restaurant_id: Int = 0,
    val restaurant: Restaurant? = null,
    val created: String? = null,
    val unread_count_restaurant: Int = 0,
)
