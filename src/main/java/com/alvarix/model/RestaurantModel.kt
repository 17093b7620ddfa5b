package com.alvarix.model

/**
 * A sample row of the popular-restaurants list.
 */
data class RestaurantModel(
    val id: Int = 0,
    val restaurantName: String? = null,
    val rating: String? = null,
    val cuisine: String? = null,
    val types: String? = null,
    val time: String? = null,
    val distance: String? = null,
    val discount: String? = null,
)
