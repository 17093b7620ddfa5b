/*
 * Holds one saved card's customer, Stripe and card details, all as strings.
 */
package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading code from these constructor properties.
 */
@Parcelize
data class CardViewModel(
    val id: String,
    val customer_id: String,
    val customer_name: String,
    val stripe_token_id: String,
    val stripe_customer_id: String,
    val service_type: String,
    val card_number: String,
    val card_brand: String,
    val exp_month: String,
    val exp_year: String,
    val status: String,
):Parcelable
