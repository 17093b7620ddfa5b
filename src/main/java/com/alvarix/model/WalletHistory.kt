package com.alvarix.model

/**
 * One wallet transaction: "Credited" or a spend at store_name.
 */
data class WalletHistory(
    val store_name: String? = null,
    val transaction_details: String? = null,
    val transaction_type: String? = null,
    val amount: Float = 0f,
    val created: String? = null,
)
