package com.alvarix.model

/**
 * The answer to placing an online order: the new order's id.
 */
data class PlaceOrderResponse(
    val id: Int = 0,
)
