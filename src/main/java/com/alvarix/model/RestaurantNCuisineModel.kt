package com.alvarix.model

/**
 * One search result, either a restaurant (cuisineId -1) or a cuisine (id -1); current_status
 * is the restaurant's open state or the word "Cuisine".
 */
data class RestaurantNCuisineModel(
    var id: Int = 0,
    var cuisineId: Int = 0,
    var name: String? = null,
    var current_status: String? = null,
    var image_url: String? = null,
)
