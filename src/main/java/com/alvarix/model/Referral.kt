package com.alvarix.model

/**
 * The referral scheme: whether it is on ("yes") and the points a successful invite earns.
 */
data class Referral(
    val referral_option: String? = null,
    val invite_amount: String? = null,
)
