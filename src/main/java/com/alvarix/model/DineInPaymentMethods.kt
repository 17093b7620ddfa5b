package com.alvarix.model

/**
 * A payment method of the restaurant's EPOS ("Cash", "Credit Card Manual", "Voucher"); disabled
 * is "true" or "false".
 */
data class DineInPaymentMethods(
    var name: String? = null,
    var disabled: String? = null,
)
