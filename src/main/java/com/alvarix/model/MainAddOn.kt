package com.alvarix.model

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * An add-on group of a menu variant: at least mainaddons_mini_count and at most mainaddons_count
 * of its sub_addons may be picked. selectedSubAddons and selectedSubAddonsPrice count the picks.
 */
@Parcelize
data class MainAddOn(
    var id: Int = 0,
    var mainaddons_name: String? = null,
    var mainaddons_count: Int = 0,
    var mainaddons_mini_count: Int = 0,
    var sub_addons: ArrayList<SubAddOn>? = null,
    var selected: Boolean = false,
    var selectedSubAddons: Int = 0,
    var selectedSubAddonsPrice: Float = 0f,
) : Parcelable {
    // The group is picked once one of its sub-add-ons is; the same flag as selected.
    var isSelected: Boolean
        get() = selected
        @JvmName("setIsSelected")
        set(value) {
            selected = value
        }
}
