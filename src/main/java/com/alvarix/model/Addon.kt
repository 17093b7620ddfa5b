/*
 * Holds one add-on with its prices for each sales channel, its nested child add-ons and its
 * selection state. Parcelize generates the Parcelable code, so instances and their children can be
 * passed between Android components.
 */
package com.alvarix.model

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class Addon(
    var id: String? = null,
    var parent_id: String? = null,
    var name: String = "",
    var image: String? = null,
    var price: Float = 0f,
    var takeaway_price: Float = 0f,
    var web_price: Float = 0f,
    var delivery_price: Float = 0f,
    var waiting_price: Float = 0f,
    var sequence: String? = null,
    var quantity: Int = 0,
    var disabled: String? = null,
    var created_at: String? = null,
    var title: String? = null,
    var key: String? = null,
    var category: String? = null,
    var children: ArrayList<Addon>? = null,
    var selected: Boolean = false,
    var selected_price: Float = 0f
) : Parcelable
