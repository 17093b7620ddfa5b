package com.alvarix.model

/**
 * A ready-made order note the basket offers as a chip; order_type is "pickup", "delivery" or
 * "both".
 */
data class DefaultInstructions(
    val message: String? = null,
    val order_type: String? = null,
)
