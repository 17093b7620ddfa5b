package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class OfferProduct(var name: String, var checked: Boolean, var quantity: Int) : Parcelable {

    /**
     * Not a constructor parameter, so it stays null until set.
     */
    @IgnoredOnParcel
    var menu_name: String? = null

    // The free-products dialog ticks a product through isChecked; the same flag as checked.
    var isChecked: Boolean
        get() = checked
        @JvmName("setIsChecked")
        set(value) {
            checked = value
        }

}
