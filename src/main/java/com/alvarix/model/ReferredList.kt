package com.alvarix.model

/**
 * Someone the customer referred; status is "Pending" until the referral pays out receive_amount.
 */
data class ReferredList(
    val id: Int = 0,
    val first_name: String? = null,
    val last_name: String? = null,
    val username: String? = null,
    val status: String? = null,
    val receive_amount: String? = null,
    val created: String? = null,
)
