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
)
