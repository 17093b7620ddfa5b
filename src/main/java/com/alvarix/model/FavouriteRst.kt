package com.alvarix.model

import java.util.ArrayList

/**
 * A restaurant on the customer's favourites list.
 */
data class FavouriteRst(
    val id: Int = 0,
    val restaurant: Restaurant? = null,
    val restaurant_cuisine: String? = null,
    val image_url: String? = null,
    val offer_texts: ArrayList<OfferText> = ArrayList(),
    val restaurant_name: String = "",
    val average_rating: Float? = 0.0f,
    val estimate_time: String? = "",
    val distance: Float = 0f,
    val minimum_order: Float = 0f,
)
