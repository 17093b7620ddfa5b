package com.alvarix.model

/**
 * A percentage-off offer valid from offer_from to offer_to. first_user "y" gives new customers
 * free_percentage off from free_price up; normal "y" gives everyone normal_percentage off from
 * normal_price up. The *_type flags name the order types it covers.
 */
data class Offer(
    val offer_from: String? = null,
    val offer_to: String? = null,
    val first_user: String? = null,
    val free_percentage: Float = 0f,
    val free_price: Float = 0f,
    val normal: String? = null,
    val normal_percentage: Float = 0f,
    val normal_price: Float = 0f,
    val delivery_type: Boolean = false,
    val pickup_type: Boolean = false,
    val dinein_type: Boolean = false,
)
