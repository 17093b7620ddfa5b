package app.belmeza

/**
 * Equality, hashCode and copy come from the data class and cover every field, so two items
 * differing only in dineInCartItemId are unequal.
 */
data class DineInCartItem(
    val dineInCartItemId: Int,
    val id: Int,
    val menu_id: Int,
    val res_id: Int,
    val menu_name: String?,
    val menu_type: String?,
    val menu_size: String?,
    val Menu_price: Float,
    val Addon_name: String?,
    val Addon_price: Float,
    val quantity: Int,
    val Total: Float,
    val instruction: String?,
    val mainAddons: String?,
    val updater_id: String?,
    val sent_to_kitchen: Boolean,
    val instruction_price: Float,
    val ingredients_price: Float,
    val order_id: String?,
    val order_spilt_id: String?,
    val preparation_location_id: String?,
    val created_order_id: String?
)
