/*
 * Holds a record of twelve mutable values (ids, three boolean flags, a day string, three integer
 * amounts, a status flag and two strings) and moves it between Android components as a Parcelable.
 * writeToParcel flattens the values in constructor order, and CREATOR.createFromParcel rebuilds an
 * instance by reading them back in the same positions. Adding, removing or reordering a field
 * means changing the constructor, writeToParcel and createFromParcel together. Every field has a
 * default, so a no-argument instance holds zeros, false and nulls.
 */
package app.belmeza

import android.os.Parcel
import android.os.Parcelable

data class DayPriceOffer(
    var id: Int = 0,
    var resid: Int = 0,
    var delivery_type: Boolean = false,
    var pickup_type: Boolean = false,
    var dinein_type: Boolean = false,
    var day: String? = null,
    var purchase_price: Int = 0,
    var offer_id: Int = 0,
    var offer_qty: Int = 0,
    var status: Boolean = false,
    var created: String? = null,
    var modified: String? = null
) : Parcelable {
    /**
     * The layout is twelve values in this order. purchase_price is an Int here, so this parcel
     * differs from a BelmeZa one even where field names match.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(resid)
        // Each boolean is written as an int, 1 or 0; the reader turns any nonzero int back into
        // true.
        dest.writeInt((if (delivery_type) 1 else 0))
        dest.writeInt((if (pickup_type) 1 else 0))
        dest.writeInt((if (dinein_type) 1 else 0))
        // A null day is written and read back as null.
        dest.writeString(day)
        dest.writeInt(purchase_price)
        dest.writeInt(offer_id)
        dest.writeInt(offer_qty)
        dest.writeInt((if (status) 1 else 0))
        dest.writeString(created)
        dest.writeString(modified)
    }

    /**
     * Returns 0 because the written values include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DayPriceOffer> = object : Parcelable.Creator<DayPriceOffer> {
            // Reads the values in the order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): DayPriceOffer = DayPriceOffer(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<DayPriceOffer?> = arrayOfNulls(size)
        }

    }


}
