/*
 * Defines a Room table row for one cart line, holding the menu item, its size and type, add-ons,
 * quantity, stored prices and total, plus order-type and day text.
 */
package com.alvarix.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns cartItemId on insert while it is left at 0; price, add-on name and total columns
 * use capitalised names that queries must match.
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
    @ColumnInfo(name = "Menu_price") var menu_price: Float = 0f,
    @ColumnInfo(name = "Addon_name") var addon_name: String? = null,
    @ColumnInfo(name = "Addon_price") var addon_price: Float = 0f,
    var quantity: Int = 0,
    @ColumnInfo(name = "Total") var total: Float = 0f,
    var instruction: String? = null,
    var mainAddons: String? = null,

    var image_url: String? = null,
    var product_order_type: String? = null,
    var product_day: String? = null

)
