package com.alvarix.model

/**
 * The payment intent the server opened for a card payment; the app confirms it with Stripe.
 */
data class PaymentIntentResponce(
    val payment_intent_id: String? = null,
    val payment_intent: PaymentIntent? = null,
) {
    data class PaymentIntent(
        val id: String? = null,
    )
}
