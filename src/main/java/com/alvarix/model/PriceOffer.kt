package com.alvarix.model

/**
 * Spend purchase_price and get offer_qty of offer_id free, from offer_from to offer_to.
 */
data class PriceOffer(
    val offer_id: Int = 0,
    val offer_qty: Int = 0,
    val purchase_price: Float = 0f,
    val offer_from: String? = null,
    val offer_to: String? = null,
    val status: Boolean = false,
    val delivery_type: Boolean = false,
    val pickup_type: Boolean = false,
    val dinein_type: Boolean = false,
)
