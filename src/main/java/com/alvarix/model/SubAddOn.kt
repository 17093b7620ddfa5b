package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One choice of an add-on group, with the price it adds.
 */
@Parcelize
data class SubAddOn(
    var id: Int = 0,
    var subaddons_name: String? = null,
    var subaddons_price: Float = 0f,
    var selected: Boolean = false,
) : Parcelable
