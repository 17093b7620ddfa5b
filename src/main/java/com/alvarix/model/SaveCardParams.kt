package com.alvarix.model

/**
 * The fields of a save-card request for a card Stripe has just tokenised.
 */
data class SaveCardParams(
    val stripe_customer_id: String? = null,
    val stripe_token_id: String? = null,
    val card_number: String? = null,
    val user_id: String? = null,
)
