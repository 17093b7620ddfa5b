package com.alvarix.model

/**
 * The home page content for a postcode: the restaurants near it, the popular ones among them,
 * cuisines, banners and the ids of the customer's favourite restaurants.
 */
data class HomePageModel(
    val restaurants: List<Restaurant> = emptyList(),
    val popular_restaurants: List<Restaurant> = emptyList(),
    val cuisines: List<Cuisine> = emptyList(),
    val banners: List<Banner> = emptyList(),
    val favourite_restaurants: List<Int> = emptyList(),
)
