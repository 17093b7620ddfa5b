/*
 * Models one page of order history from a paged JSON response, which Gson maps through the
 * serialized names. It parcels the two page numbers, then an entry count, then each OrderHistory
 * entry in turn. readOrderHistory reverses that layout, so both sides must keep the same order.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class OrderHistoryResponse(
    @SerializedName("current_page")
    val current_page: Int = 0,
    @SerializedName("last_page")
    val last_page: Int = 0,
    @SerializedName("data")
    var orderhistory: ArrayList<OrderHistory> = ArrayList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        readOrderHistory(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current_page)
        parcel.writeInt(last_page)
        // size first, then each entry written directly
        parcel.writeInt(orderhistory.size)
        for (item in orderhistory) {
            // No class name or null marker comes before an entry, so the reader must rebuild each
            // one through OrderHistory.CREATOR.
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): OrderHistoryResponse {
            return OrderHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<OrderHistoryResponse?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the count written by writeToParcel, then rebuilds that many entries back to back;
         * for example, a count of 3 reads three entries, and a count of 0 yields an empty list.
         */
        private fun readOrderHistory(parcel: Parcel): ArrayList<OrderHistory> {
            val size = parcel.readInt()
            val list = ArrayList<OrderHistory>(size)
            var i = 0
            while (i != size) {
                list.add(OrderHistory.CREATOR.createFromParcel(parcel))
                i++
            }
            return list
        }
    }


}
