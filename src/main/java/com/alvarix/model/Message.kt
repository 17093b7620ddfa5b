package com.alvarix.model

import java.util.ArrayList

/**
 * One chat message between the customer (admin 0) and support (admin 1). is_attach tells what the
 * row carries: 0 text, 1 picture (attach holds it as Base64), 3 follow-up questions, 4 orders to
 * pick from, 5 reservations to pick from.
 */
data class Message(
    var id: Int = 0,
    var user_id: Int = 0,
    var customer_id: String? = null,
    var order_id: Int = 0,
    var restaurant_id: Int = 0,
    var admin: Int = 0,
    var message: String? = null,
    var is_attach: Int = 0,
    var attach: String? = null,
    var status: Int = 0,
    var created: String? = null,
    var question: ArrayList<ChatMainQuestion>? = null,
    var orderhistory: ArrayList<OrderHistory>? = null,
    var reservationList: ArrayList<Reservation>? = null,
    var allOrdersLoaded: Boolean = false,
    var allReservationLoaded: Boolean = false,
    var isOrderSelected: Boolean = false,
    var isReservationSelected: Boolean = false,
    var orderIssueType: Int = 0,
    var editType: Int = 0,
) {
    // The order-help chat names the attachment kind set_attach.
    var set_attach: Int
        get() = is_attach
        set(value) {
            is_attach = value
        }
}
