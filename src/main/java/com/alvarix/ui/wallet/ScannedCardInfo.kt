/*
 * Immutable data holder for card number, holder name and expiry, compared by value.
 */
package com.alvarix.ui.wallet

data class ScannedCardInfo(
    val cardNumber: String = "",
    val cardHolderName: String = "",
    val expiryDate: String = ""
)
