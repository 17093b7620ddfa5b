package com.alvarix.model

/**
 * Buy product_qty of menu_id and get offer_qty of offer_id free, from offer_from to offer_to.
 */
data class ProductOffer(
    val menu_id: Int = 0,
    val offer_id: Int = 0,
    val product_qty: Int = 0,
    val offer_qty: Int = 0,
    val offer_from: String? = null,
    val offer_to: String? = null,
    val status: Boolean = false,
    val delivery_type: Boolean = false,
    val pickup_type: Boolean = false,
    val dinein_type: Boolean = false,
)
