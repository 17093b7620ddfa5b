/*
 * Holds one line of an order as a mutable data class that Gson maps to and from JSON, carrying
 * identifiers, several price fields, kitchen-send counters and nested addon and ingredient lists.
 * Property names act as JSON keys, except i_delete, which maps to "is_delete". Every constructor
 * parameter has a default, so Kotlin emits a no-argument constructor; Gson starts from these
 * defaults, and keys absent from the JSON keep them, such as quantity staying 1. The custom
 * toString gives a one-line text dump of most fields.
 */
package com.alvarix.model

import com.google.gson.annotations.SerializedName

/**
 * The generated equals, hashCode and copy cover every constructor property, including the
 * shouldEdit and shouldClick flags, so two items that differ only in those flags compare unequal.
 * Because every property is a var, changing an item held in a hash-based set or map key changes
 * its hash code.
 */
data class OrderItem(
    var _id : Int         = 0,
    var _order_id : Int   = 0,
    var _order_split_id : Int = 0,
    var unique_id : String = "",
    var item_unique_id : String = "",
    var id : String?    = null,
    var product_id      : String? = null,
    var product_name: String? = null,
    var product_short_name : String? = null,
    var product_description: String?    = null,
    var block_name : String?    = null,
    var order_id: String? = null,
    var updater_id : String? =     null,
    var order_split_id : String? =  null,
    var preparation_location_id : String?  =   null,
    var collection_preparation_location_id : String? =    null,
    var delivery_preparation_location_id : String?    =  null,
    var banquet_preparation_location_id : String?   =       null,
    var special_instruction : String? = null,
    var category_name : String? = null,
    var price :Float     = 0.0f,
    var sub_total :Float = 0.0f,
    var addons_price :Float = 0.0f,
    var ingredients_price :Float =0.0f,
    var instruction_price :Float    = 0.0f,
    var total: Float = 0.0f,
    var web_price: Float       = 0.0f,
    var delivery_price :Float  = 0.0f,
    var takeaway_price :Float  = 0.0f,
    var waiting_price :Float   = 0.0f,
    var quantity : Int    = 1,
    var sent_to_kitchen_quantity  : Int     = 0,
    var sent_to_kitchen_quantity_for_local_use : Int    = 0,
    var sent_to_kitchen: Boolean = false,
    var misc: Boolean = false,
    var block_id: String? = null,
    @SerializedName("is_delete")
    var i_delete: Boolean = false,
    var order_item_addons: ArrayList<OrderItemAddon>? = arrayListOf(),
    var order_item_ingredients: ArrayList<OrderItemIngredient>? = arrayListOf(),
    var shouldEdit: Boolean = false,
    var shouldClick: Boolean = false
) {
    // Leaves out unique_id, item_unique_id and block_name
    override fun toString(): String {
        // String properties are wrapped in single quotes, and a null one prints as 'null'; Float
        // and Int values print unquoted, so a price of 2.5f shows as price=2.5. The two lists
        // print through ArrayList's own toString, each element by its own toString inside
        // brackets, and a null list prints as null. The i_delete flag is labelled is_delete,
        // matching its JSON key.
        return "OrderItem{_id=" + _id + ", _order_id=" + _order_id + ", is_delete=" + i_delete +
            ", _order_split_id=" + _order_split_id +
            ", id='" + id + "', product_id='" + product_id + "', product_name='" + product_name +
            "', product_short_name='" + product_short_name + "', product_description='" + product_description +
            "', order_id='" + order_id + "', updater_id='" + updater_id +
            "', order_split_id='" + order_split_id + "', preparation_location_id='" + preparation_location_id +
            "', collection_preparation_location_id='" + collection_preparation_location_id +
            "', delivery_preparation_location_id='" + delivery_preparation_location_id +
            "', banquet_preparation_location_id='" + banquet_preparation_location_id +
            "', special_instruction='" + special_instruction + "', category_name='" + category_name +
            "', price=" + price + ", sub_total=" + sub_total + ", addons_price=" + addons_price +
            ", ingredients_price=" + ingredients_price + ", instruction_price=" + instruction_price +
            ", total=" + total + ", web_price=" + web_price + ", delivery_price=" + delivery_price +
            ", takeaway_price=" + takeaway_price + ", waiting_price=" + waiting_price +
            ", quantity=" + quantity + ", sent_to_kitchen_quantity=" + sent_to_kitchen_quantity +
            ", sent_to_kitchen_quantity_for_local_use=" + sent_to_kitchen_quantity_for_local_use +
            ", sent_to_kitchen=" + sent_to_kitchen + ", misc=" + misc +
            ", block_id='" + block_id + "', order_item_addons=" + order_item_addons +
            ", order_item_ingredients=" + order_item_ingredients +
            ", shouldEdit=" + shouldEdit + ", shouldClick=" + shouldClick + "}"
    }
}
