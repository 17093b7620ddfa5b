/*
 * Holds one restaurant voucher record and passes it between Android components as a Parcelable.
 * writeToParcel writes the fields in constructor order, and CREATOR.createFromParcel reads them
 * back in that same order through the primary constructor, so the two must change together.
 * isValidForOrder checks the voucher against an order total.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import com.alvarix.ui.common_widget.toNonNullString

/**
 * Every property has a default, so RestaurantVoucher() builds an empty instance. As a data class,
 * equals, hashCode and copy cover all 23 constructor properties.
 */
data class RestaurantVoucher(
    var id: Int = 0,
    var restaurant_id: Int = 0,
    var day: String? = null,
    var voucher_code: String? = null,
    var delivery_type: String? = null,
    var pickup_type: String? = null,
    var order_type_id: String? = null,
    var device_type: String? = null,
    var type_offer: String? = null,
    var offer_mode: String? = null,
    var offer_value: Float = 0f,
    var calculated_percentage: Float = 0f,
    var calculated_total: Float = 0f,
    var minimum_value: Float = 0f,
    var multiple_value: Float = 0f,
    var voucher_amount: Float = 0f,
    var voucher_from: String? = null,
    var voucher_to: String? = null,
    var status: Boolean = false,
    var created: String? = null,
    var modified: String? = null,
    var voucher_message: String? = null,
    var voucher_title: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantVoucher> =
            object : Parcelable.Creator<RestaurantVoucher> {
                // Reads values by position only: two ints, eight strings, six floats, two strings,
                // one int for status, then four strings. This must match the write order in
                // writeToParcel, or values land in the wrong properties.
                override fun createFromParcel(parcel: Parcel): RestaurantVoucher {
                    return RestaurantVoucher(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                // Returns an array of nulls that the framework fills in when unparcelling arrays.
                override fun newArray(size: Int): Array<RestaurantVoucher?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(restaurant_id)
        parcel.writeString(day)
        parcel.writeString(voucher_code)
        parcel.writeString(delivery_type)
        parcel.writeString(pickup_type)
        parcel.writeString(order_type_id)
        parcel.writeString(device_type)
        parcel.writeString(type_offer)
        parcel.writeString(offer_mode)
        parcel.writeFloat(offer_value)
        parcel.writeFloat(calculated_percentage)
        parcel.writeFloat(calculated_total)
        parcel.writeFloat(minimum_value)
        parcel.writeFloat(multiple_value)
        parcel.writeFloat(voucher_amount)
        parcel.writeString(voucher_from)
        parcel.writeString(voucher_to)
        // Stores status as 1 or 0. createFromParcel turns any nonzero int back into true.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(created)
        parcel.writeString(modified)
        parcel.writeString(voucher_message)
        parcel.writeString(voucher_title)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The minimum check passes at equality. With minimum_value 10.0, a total of 10.0 passes, and a
     * total of 9.5 fails whatever the type fields hold.
     */
    fun isValidForOrder(totalAmount: Float): Boolean {
        return delivery_type.toNonNullString() != "" && pickup_type.toNonNullString() != "" && minimum_value <= totalAmount
    }
}
