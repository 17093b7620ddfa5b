package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A payment on a dine-in order. paymentMethodId is "1" cash, "2" card or "5" voucher; txnId stays
 * the same when the order is sent again.
 */
@Parcelize
data class OrderPayment(
    var id: String? = null,
    var orderId: String? = null,
    var paymentMethodId: String? = null,
    var paymentMethodName: String? = null,
    var amount: String? = null,
    var voucherId: String? = null,
    var voucherCode: String? = null,
    var updaterId: String? = null,
    var txnId: String? = null,
) : Parcelable
