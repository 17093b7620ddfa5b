package com.alvarix.model

/**
 * A card the server has stored for the customer after Stripe tokenised it.
 */
data class SavedCard(
    val id: Int = 0,
    val customer_id: Int = 0,
    val customer_name: String? = null,
    val card_number: String? = null,
    val card_id: String? = null,
    val card_brand: String? = null,
    val exp_month: Int = 0,
    val exp_year: Int = 0,
    val stripe_customer_id: String? = null,
    val stripe_token_id: String? = null,
)
