package com.alvarix.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The restaurant and table a dine-in QR code opens. It travels between screens as Gson JSON, so
 * table can be replaced before it is passed on.
 */
data class DineInRestaurantModel(
    var id: Int = 0,
    @get:JvmName("restaurantName")
    @SerializedName("restaurant_name")
    var restaurantName: String = "",
    var table: DienInTableModel? = null,
    @SerializedName("online_order")
    var onlineOrder: String? = null,
    @SerializedName("epos_customer")
    var eposCustomer: EposCustomer? = null,
    @SerializedName("business_id")
    var businessId: String? = null,
    @SerializedName("access_code")
    var accessCode: String? = null,
    @SerializedName("restaurant_mode")
    var restaurantMode: String? = null,
    val surcharges: List<Surcharge> = emptyList(),
    val business: Business? = null,
    @SerializedName("is_favourite")
    var isFavourite: Int = 0,
) {
    val restaurant_name: String
        get() = restaurantName

    fun getRestaurantName(): String = restaurantName

    /**
     * The EPOS business behind the restaurant; its socket carries the dine-in order updates.
     */
    data class Business(
        val id: Int = 0,
        @SerializedName("socket_url")
        val socketUrl: String = "",
    )

    @Parcelize
    data class EposCustomer(
        val id: Int = 0,
    ) : Parcelable

    @Parcelize
    data class Surcharge(
        @SerializedName("surcharge_name")
        val surchargeName: String = "",
        @SerializedName("surcharge_amount")
        val surchargeAmount: Float = 0f,
    ) : Parcelable
}
