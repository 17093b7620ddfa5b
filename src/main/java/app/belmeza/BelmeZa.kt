package app.belmeza

import android.os.Parcel
import android.os.Parcelable

data class BelmeZa(
    var id: Int = 0,
    var resid: Int = 0,
    var delivery_type: Boolean = false,
    var pickup_type: Boolean = false,
    var dinein_type: Boolean = false,
    var day: String? = null,
    var purchase_price: Float = 0f,
    var day_offer_type: String? = null,
    var offer_amount: Int = 0,
    var status: Boolean = false,
    var created: String? = null,
    var modified: String? = null
) : Parcelable {
    // The menu page reads the offer's type, amount and minimum spend under these names.
    val offer_type: String?
        get() = day_offer_type

    val offer_value: Int
        get() = offer_amount

    val min_purchase: Float
        get() = purchase_price

    /**
     * The write order is the parcel layout: whatever rebuilds a BelmeZa must read these twelve
     * values in this sequence and type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(resid)
        // Booleans go out as ints, 1 for true and 0 for false.
        dest.writeInt((if (delivery_type) 1 else 0))
        dest.writeInt((if (pickup_type) 1 else 0))
        dest.writeInt((if (dinein_type) 1 else 0))
        dest.writeString(day)
        // purchase_price is a Float here, written with writeFloat, unlike DayPriceOffer's Int.
        dest.writeFloat(purchase_price)
        dest.writeString(day_offer_type)
        dest.writeInt(offer_amount)
        dest.writeInt((if (status) 1 else 0))
        dest.writeString(created)
        dest.writeString(modified)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BelmeZa> = object : Parcelable.Creator<BelmeZa> {
            // Reads the values in the order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): BelmeZa = BelmeZa(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<BelmeZa?> = arrayOfNulls(size)
        }

    }


}
