/*
 * One row per dine-in cart line, stored by Room. Columns with an explicit name, including the
 * mixed-case Menu_price, Addon_name, Addon_price and Total, keep that name when the Kotlin
 * property is renamed. Fields without one, such as id, quantity, instruction and mainAddons, take
 * the property name as the column. The text fields are nullable and the numeric and boolean fields
 * are not.
 */
package app.belmeza

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DineInCartItem(
    @JvmField @PrimaryKey(autoGenerate = true) val dineInCartItemId: Int,
    @JvmField val id: Int,
    @JvmField @ColumnInfo(name = "menu_id") val menuId: Int,
    @JvmField @ColumnInfo(name = "res_id") val resId: Int,
    @JvmField @ColumnInfo(name = "menu_name") val menuName: String?,
    @JvmField @ColumnInfo(name = "menu_type") val menuType: String?,
    @JvmField @ColumnInfo(name = "menu_size") val menuSize: String?,
    @JvmField @ColumnInfo(name = "Menu_price") val menuPrice: Float,
    @JvmField @ColumnInfo(name = "Addon_name") val addonName: String?,
    @JvmField @ColumnInfo(name = "Addon_price") val addonPrice: Float,
    @JvmField val quantity: Int,
    @JvmField @ColumnInfo(name = "Total") val total: Float,
    @JvmField val instruction: String?,
    @JvmField val mainAddons: String?,
    @JvmField @ColumnInfo(name = "updater_id") val updaterId: String?,
    @JvmField @ColumnInfo(name = "sent_to_kitchen") val sentToKitchen: Boolean,
    @JvmField @ColumnInfo(name = "instruction_price") val instructionPrice: Float,
    @JvmField @ColumnInfo(name = "ingredients_price") val ingredientsPrice: Float,
    @JvmField @ColumnInfo(name = "order_id") val orderId: String?,
    @JvmField @ColumnInfo(name = "order_spilt_id") val orderSpiltId: String?,
    @JvmField @ColumnInfo(name = "preparation_location_id") val preparationLocationId: String?,
    @JvmField @ColumnInfo(name = "created_order_id") val createdOrderId: String?
)
