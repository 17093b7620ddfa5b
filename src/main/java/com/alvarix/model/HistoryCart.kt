/*
 * Carries one cart entry (ids, prices, quantity, text fields and optional nested MenuItem,
 * Restaurant and Menu) and makes it Parcelable by hand. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Each nested object is preceded by an int flag so null can be restored.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class HistoryCart(
    var id:Int=0,
    var order_id:Int=0,
    var temp_orderid:Int=0,
    var menu_id:Int=0,
    var restaurant_id:Int=0,
    var menu_name: String?=null,
    var subaddons_name: String?=null,
    var category_name: String?=null,
    var menu_price:Float=0f,
    var offer_price:Float=0f,
    var total_price: Float=0f,
    var quantity: Int=0,
    var menu_description: String?=null,
    var menu_image: String? =null,
    var session_id: String? =null,
    var customer_id: String?=null,
    var created: String? =null,
    var updated: String? =null,
    var restaurant_menu: MenuItem?=null,
    var restaurant: Restaurant?=null,
    val menu: Menu?=null,
): Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so each read follows the write order.
     * Swapping two reads of the same type (for example menu_price and offer_price) would not fail
     * and would silently swap the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // nested objects are preceded by a presence flag (0 = null)
        if (parcel.readInt() == 0) null else MenuItem.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Restaurant>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Menu>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(order_id)
        parcel.writeInt(temp_orderid)
        parcel.writeInt(menu_id)
        parcel.writeInt(restaurant_id)
        parcel.writeString(menu_name)
        parcel.writeString(subaddons_name)
        parcel.writeString(category_name)
        parcel.writeFloat(menu_price)
        parcel.writeFloat(offer_price)
        parcel.writeFloat(total_price)
        parcel.writeInt(quantity)
        parcel.writeString(menu_description)
        parcel.writeString(menu_image)
        parcel.writeString(session_id)
        parcel.writeString(customer_id)
        parcel.writeString(created)
        parcel.writeString(updated)
        // Writes 1 and then the nested object's bytes inline, or only 0 when it is null. The
        // constructor reads this flag first, so these bytes must match what the matching creator
        // there consumes.
        if (restaurant_menu == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            restaurant_menu!!.writeToParcel(parcel, flags)
        }
        if (restaurant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            restaurant!!.writeToParcel(parcel, flags)
        }
        if (menu == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            menu!!.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates the creator by the name CREATOR, so renaming this companion breaks
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<HistoryCart> {
        override fun createFromParcel(parcel: Parcel): HistoryCart {
            return HistoryCart(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, and the caller fills it.
         */
        override fun newArray(size: Int): Array<HistoryCart?> {
            return arrayOfNulls(size)
        }
    }
}
