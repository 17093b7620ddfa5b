package com.alvarix.model

/**
 * The counters a restaurant's socket pushes: open orders, late orders, booking requests, new
 * reviews and unread chats.
 */
data class Counts(
    val pending_orders: Int = 0,
    val delay_orders: Int = 0,
    val pending_bookings: Int = 0,
    val new_reviews: Int = 0,
    val unread_chat: Int = 0,
)
