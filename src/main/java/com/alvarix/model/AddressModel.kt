/*
 * Holds one saved delivery address read from JSON keys named by SerializedName, plus client-side
 * flags for selection, default choice and delivery charge. It is Parcelable, so it can be passed
 * between Android components. The copy(isSelected) overload changes only the selection flag and
 * keeps every other value.
 */
package com.alvarix.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * deliverable is computed once, at construction: a delivery_status of "Delivery_Available" gives
 * true, and null or any other text gives false. Being a val, it does not follow later assignments
 * to delivery_status, and copy carries the old value forward.
 */
@Parcelize
data class AddressModel(
    @SerializedName("address")
    val address: String = "",
    @SerializedName("address_phone")
    val addressPhone: String = "",
    @SerializedName("city_id")
    val cityId: Int = 0,
    @SerializedName("delete_status")
    val deleteStatus: String = "",
    @SerializedName("flat_no")
    val flatNo: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("landmark")
    val landmark: String = "",
    @SerializedName("latitude")
    val latitude: String = "",
    @SerializedName("location_id")
    val locationId: Int = 0,
    @SerializedName("longitude")
    val longitude: String = "",
    @SerializedName("modified")
    val modified: String = "",
    @SerializedName("state_id")
    val stateId: Int = 0,
    @SerializedName("status")
    val status: Boolean = false,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("zipcode")
    val zipcode: String = "",
    var isSelect: Boolean = false,
    var isDefault: Boolean = false,
    var delivery_status: String? = null,
    // Derived from delivery_status when not given explicitly
    val deliverable: Boolean = delivery_status.equals("delivery_available", ignoreCase = true),
    var deliveryCharge: Float = 0f
) : Parcelable {
    // The address picker marks the chosen address through isSelected; the same flag as isSelect.
    fun copy(isSelected: Boolean): AddressModel = copy(isSelect = isSelected)
}
