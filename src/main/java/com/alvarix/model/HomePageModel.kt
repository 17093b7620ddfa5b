package com.alvarix.model

/**
 * The home page content for a postcode: banners, cuisines, all and popular restaurants, and the
 * ids of the customer's favourite restaurants.
 */
data class HomePageModel(
    val banners: List<Banner> = emptyList(),
    val cuisines: List<Cuisine> = emptyList(),
    val restaurants: List<Restaurant> = emptyList(),
    val popular_restaurants: List<Restaurant> = emptyList(),
    val favourite_restaurants: List<Int> = emptyList(),
)
