package com.alvarix.model

/**
 * A basket line kept on the server for the customer, used to refill the local basket.
 */
data class FetchCartItems(
    val menu_id: Int = 0,
    val restaurant_id: Int = 0,
    val menu_name: String? = null,
    val subaddons_name: String? = null,
    val menu_image: String? = null,
    val menu_price: Float = 0f,
    val quantity: Int = 0,
    val total_price: String? = null,
    val menu: Menu? = null,
    val restaurant: Restaurant? = null,
)
