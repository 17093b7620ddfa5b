package com.alvarix.model

/**
 * The app-wide settings the server sends at start-up. The *_verify fields are "1" where a verified
 * phone or e-mail is needed; signup_verify_type is "phone", "mail" or "both".
 */
data class SiteSettings(
    val site_currency: String? = null,
    val signup_verify: String? = null,
    val signup_verify_type: String? = null,
    val booking_verify: String? = null,
    val order_verify: String? = null,
    val google_login: String? = null,
    val referral_option: String? = null,
    val minimum_wallet: Float = 0f,
    val charity_amount: Float = 0f,
    val charity_message: String? = null,
    val finance_stripe_publishkey: String? = null,
    val today: Long? = null,
)
