package com.alvarix.model

/**
 * A new order or table booking pushed over the socket. booking_create tells which one it is; the
 * title and message shown for it are filled in on arrival.
 */
data class NewOnlineOrderNotification(
    var id: String? = null,
    var booking_create: Boolean = false,
    var booking_id: String? = null,
    var booking_amount: String? = null,
    var order_number: String? = null,
    var order_type: String? = null,
    var payment_status: String? = null,
    var auto_accept: String? = null,
    var preparation_time: String? = null,
    var order_description: String? = null,
    var title: String? = null,
    var message: String? = null,
)
