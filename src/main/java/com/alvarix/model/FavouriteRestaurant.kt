package com.alvarix.model

/**
 * The answer to adding or removing a favourite: the restaurant and whether it now is one.
 */
data class FavouriteRestaurant(
    val restaurant_id: String? = null,
    val is_favourite: Boolean = false,
)
