package com.alvarix.model

import java.util.ArrayList

/**
 * One online order with its basket lines (cart_view), as the order detail and tracking screens
 * show it. card_view is the card it was paid with.
 */
data class OrderDetail(
    var id: Int = 0,
    var order_number: String? = null,
    var customer_id: Int = 0,
    var restaurant_id: Int = 0,
    var order_type: String? = null,
    var status: String? = null,
    var payment_method: String? = null,
    var order_grand_total: Float = 0f,
    var wallet_amount: Float = 0f,
    var charity_amount: Float = 0f,
    var order_point: Float = 0f,
    var total_item: Int = 0,
    var promo_name: String? = null,
    var order_description: String? = null,
    var failed_reason: String? = null,
    var preparation: String? = null,
    var delivery_date: String? = null,
    var delivery_time: String? = null,
    var created: String? = null,
    var address: String? = null,
    var source_latitude: String? = null,
    var source_longitude: String? = null,
    var cart_view: ArrayList<HistoryCart>? = null,
    var card_view: CardViewModel? = null,
    var reviews: Review? = null,
)
