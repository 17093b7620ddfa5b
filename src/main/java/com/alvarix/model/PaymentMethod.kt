/*
 * Holds one payment method record as a mutable, Parcelable value: card details, linked customer
 * and restaurant ids, per-platform status strings and UI flags such as selection, default and
 * expansion state.
 */
package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The Parcelize plugin writes every primary-constructor property into the Parcel. Since every
 * parameter has a default, an instance can be built with no arguments and filled in field by
 * field.
 */
@Parcelize
data class PaymentMethod(

    var id: Int = 0,
    var customer_id: Int = 0,
    var customer_name: String? = null,
    var balance: Float = 0.0f,
    var stripe_token_id: String? = null,
    var stripe_customer_id: String? = null,
    var service_type: String? = null,
    var card_id: String? = null,
    var card_number: String? = null,
    var card_brand: String? = null,
    var card_type: String? = null,
    var exp_month: Int = 0,
    var exp_year: Int = 0,
    var country: String? = null,
    var client_ip: String? = null,
    var status: Boolean = false,
    var created: String? = null,
    var modified: String? = null,
    var drawableId: Int = 0,
    var isSelected: Boolean = false,
    var isDefault: Boolean = false,
    var type: String? = null,
    var payment_method_name: String? = null,
    var payment_method_image: String? = null,
    var restaurant_id: Int = 0,
    var payment_id: Int = 0,
    var payment_status: String? = null,
    var android_status: String? = null,
    var ios_status: String? = null,
    var dinein_android_status: String? = null,
    var dinein_ios_status: String? = null,
    var IsExpandLeft: Boolean = false

) : Parcelable
