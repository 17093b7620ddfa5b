package com.alvarix.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Equality and hashCode use every field, so changing an item while it sits in a HashSet or map key
 * breaks lookup.
 */
@Entity
data class CartItem(
    @PrimaryKey(autoGenerate = true) var cartItemId: Int = 0,
    var id: Int = 0,
    var menu_id: Int = 0,
    var res_id: Int = 0,
    var menu_name: String? = null,
    var menu_type: String? = null,
    var menu_size: String? = null,
    var Menu_price: Float = 0f,
    var Addon_name: String? = null,
    var Addon_price: Float = 0f,
    var quantity: Int = 0,
    var Total: Float = 0f,
    var instruction: String? = null,
    var mainAddons: String? = null,

    var image_url: String? = null,
    var product_order_type: String? = null,
    var product_day: String? = null

)
