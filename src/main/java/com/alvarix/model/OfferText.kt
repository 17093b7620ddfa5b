/*
 * Carries one restaurant offer record and lets Android hand it between components by writing its
 * fields into a Parcel and reading them back in the same order.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

data class OfferText(
    var id : Int = 0,
    var restaurant_id : Int = 0,
    var offer_name : String? = null,
    var status : String? = null,
    var delete_status : String? = null,
    var created : String? = null,
    var modified : String? = null,
) : Parcelable {
    /**
     * Reads two ints and then five strings in exactly the order writeToParcel writes them.
     * Changing one side without the other would misalign every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(restaurant_id)
        parcel.writeString(offer_name)
        parcel.writeString(status)
        parcel.writeString(delete_status)
        parcel.writeString(created)
        parcel.writeString(modified)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Android looks up the static CREATOR field to rebuild parcelled objects. newArray returns a
     * null-filled array for the system to populate.
     */
    companion object CREATOR : Parcelable.Creator<OfferText> {

        override fun createFromParcel(parcel: Parcel): OfferText {
            return OfferText(parcel)
        }

        override fun newArray(size: Int): Array<OfferText?> {
            return arrayOfNulls(size)
        }
    }

}
