/*
 * Holds a record of thirteen mutable values and moves it between Android components as a
 * Parcelable. writeToParcel writes them in constructor order with booleans as 1 or 0, and CREATOR
 * reads them back by position. Adding, removing or reordering a field means changing the
 * constructor, writeToParcel and createFromParcel together, or later reads shift onto the wrong
 * values.
 */
package app.belmeza

import android.os.Parcel
import android.os.Parcelable

data class DayProductOffer(
    var id: Int = 0,
    var resid: Int = 0,
    var delivery_type: Boolean = false,
    var pickup_type: Boolean = false,
    var dinein_type: Boolean = false,
    var day_product: String? = null,
    var menu_id: Int = 0,
    var offer_id: Int = 0,
    var product_qty: Int = 0,
    var offer_qty: Int = 0,
    var status: Boolean = false,
    var created: String? = null,
    var modified: String? = null
) : Parcelable {
    // The menu page reads the offer's day as day.
    val day: String?
        get() = day_product

    /**
     * After the day string come four consecutive ints: menu_id, offer_id, product_qty, offer_qty.
     * Because they share a type, swapping two in only one of the methods raises no error and
     * silently exchanges their values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(resid)
        dest.writeInt((if (delivery_type) 1 else 0))
        dest.writeInt((if (pickup_type) 1 else 0))
        dest.writeInt((if (dinein_type) 1 else 0))
        // Writes the backing field; the day getter has no storage of its own and is not parcelled.
        dest.writeString(day_product)
        dest.writeInt(menu_id)
        dest.writeInt(offer_id)
        dest.writeInt(product_qty)
        dest.writeInt(offer_qty)
        // status uses the same 1 or 0 encoding as the three flags above.
        dest.writeInt((if (status) 1 else 0))
        dest.writeString(created)
        dest.writeString(modified)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DayProductOffer> = object : Parcelable.Creator<DayProductOffer> {
            // Reads the values in the order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): DayProductOffer = DayProductOffer(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<DayProductOffer?> = arrayOfNulls(size)
        }

    }


}
