package com.alvarix.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * One product on a restaurant's online menu. Its prices sit in variants; productPercentage is a
 * percentage taken off each variant's orginal_price. The allergen flags are true where they apply.
 */
@Parcelize
data class Menu(
    var id: Int = 0,
    var restaurant_id: Int = 0,
    var menu_name: String? = null,
    var menu_description: String? = null,
    var menu_type: String? = null,
    var category_name: String? = null,
    var image_url: String? = null,
    var price_option: String? = null,
    var menu_addon: String? = null,
    var productPercentage: Float = 0f,
    var product_order_type: String? = null,
    var product_day: String? = null,
    var is_suggest: Int = 0,
    // The server sends a product's variants under menu_details, as it does for MenuItem.
    @SerializedName("menu_details")
    var variants: ArrayList<Variant>? = null,
    var vegetarian: Boolean? = null,
    var vegan: Boolean? = null,
    var contains_nuts: Boolean? = null,
    var milk: Boolean? = null,
    var eggs: Boolean? = null,
    var fish: Boolean? = null,
    var crustaceans: Boolean? = null,
    var molluscs: Boolean? = null,
    var gluten_free: Boolean? = null,
    var halal: Boolean? = null,
    var koshar: Boolean? = null,
    var sulphur_dioxide: Boolean? = null,
    var sulphites: Boolean? = null,
) : Parcelable {
    // Menus are identified by their id alone, so a probe Menu carrying only an id finds its entry
    // in a list.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Menu
        return id == other.id
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }
}
