package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An ingredient added to (is_with) or taken off (is_without) a dine-in order line; total is price
 * times quantity. _id and _order_item_id are the local row ids, as on OrderItem.
 */
@Parcelize
data class OrderItemIngredient(
    var _id: Int = 0,
    var _order_item_id: Int = 0,
    var id: String? = null,
    var order_item_id: String? = null,
    var ingredient_id: String? = null,
    var ingredient_name: String? = null,
    var updater_id: String? = null,
    var created_at: String? = null,
    var updated_at: String? = null,
    var price: Float = 0f,
    var total: Float = 0f,
    var quantity: Int = 0,
    var is_with: Boolean = false,
    var is_without: Boolean = false,
) : Parcelable
