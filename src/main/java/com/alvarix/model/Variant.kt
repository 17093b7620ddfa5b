/*
 * Parcelable menu variant with price, selection flag and add-ons; equals and hashCode use only id,
 * so changes to isSelected or main_addons never affect set or map lookups.
 */
package com.alvarix.model

import android.os.Parcelable
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
data class Variant(
    var id: Int = 0,
    var menu_id: Int = 0,
    var sub_name: String? = null,
    var orginal_price: Float = 0f,
    var created: String? = null,
    var modified: String? = null,
    var isSelected: Boolean = false,
    var main_addons: ArrayList<MainAddOn> = ArrayList()
) : Parcelable {
    // Variants are identified by their id alone
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Variant
        return id == other.id
    }

    /**
     * Because id is a var, changing it after the variant is put in a hash set or map breaks
     * lookup.
     */
    override fun hashCode(): Int {
        return Objects.hash(id)
    }

}
