package com.alvarix.model

/**
 * A voucher offered in the coupon sheet. discountType is "kPercentage" or "kFixed".
 */
data class Voucher(
    val code: String = "",
    val description: String = "",
    val discountType: String? = null,
    val discountValue: String? = null,
    val buyXProductDiscountType: String? = null,
    val voucherOrderTotalRestriction: String? = null,
)
