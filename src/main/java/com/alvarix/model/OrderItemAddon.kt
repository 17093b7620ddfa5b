package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An add-on on a dine-in order line; total is price times quantity.
 */
@Parcelize
data class OrderItemAddon(
    var addon: Addon? = null,
    var addon_id: String? = null,
    var addon_name: String? = null,
    var price: Float = 0f,
    var quantity: Int = 0,
    var total: Float = 0f,
    var updater_id: String? = null,
) : Parcelable
