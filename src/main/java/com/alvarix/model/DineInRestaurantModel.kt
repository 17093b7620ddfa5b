package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The restaurant and table a dine-in QR code opens. It travels between screens as Gson JSON, so
 * table can be replaced before it is passed on.
 */
data class DineInRestaurantModel(
    var id: Int = 0,
    @get:JvmName("restaurantName")
    var restaurantName: String = "",
    var table: DienInTableModel? = null,
    var onlineOrder: String? = null,
    var eposCustomer: EposCustomer? = null,
    var businessId: String? = null,
    var accessCode: String? = null,
    var restaurantMode: String? = null,
    val surcharges: List<Surcharge> = emptyList(),
    val business: Business? = null,
) {
    val restaurant_name: String
        get() = restaurantName

    fun getRestaurantName(): String = restaurantName

    /**
     * The EPOS business behind the restaurant; its socket carries the dine-in order updates.
     */
    data class Business(
        val id: Int = 0,
        val socketUrl: String = "",
    )

    @Parcelize
    data class EposCustomer(
        val id: Int = 0,
    ) : Parcelable

    @Parcelize
    data class Surcharge(
        val surchargeName: String = "",
        val surchargeAmount: Float = 0f,
    ) : Parcelable
}
