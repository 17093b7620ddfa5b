package com.alvarix.model

/**
 * A basket line as it is uploaded to the server with an order or an offer check.
 */
data class UploadCartItems(
    var menu_id: Int = 0,
    var restaurant_id: Int = 0,
    var customer_id: Int = 0,
    var menu_name: String? = null,
    var subaddons_name: String? = null,
    var menu_price: Float = 0f,
    var quantity: Int = 0,
    var total_price: Float = 0f,
)
