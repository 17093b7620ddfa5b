/*
 * Reservation is a mutable booking record that implements Parcelable by hand so it can be passed
 * through Android Parcels. writeToParcel writes every field in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order into the positional constructor.
 * Adding, removing or reordering a field therefore means changing the constructor, the writer and
 * the reader together. The nested card view and restaurant are each preceded by an int flag that
 * says whether they are present.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Most fields default to null, but booking_amount and card_id default to an empty string and
 * store_id defaults to 0. The parcel round trip keeps whichever value was set.
 */
data class Reservation(
    var id: String? = null,
    var customer_id: String? = null,
    var restaurant_id: String? = null,
    var store_id : Int = 0,
    var booking_id: String? = null,
    var device_type : String? = null,
    var customer_name : String? = null,
    var guest_count : String? = null,
    var booking_email : String? = null,
    var booking_amount: String? = "",
    var card_id: String? = "",
    var booking_phone : String? = null,
    var booking_instruction : String? = null,
    var booking_date : String? = null,
    var booking_time : String? = null,
    var status : String? = null,
    var type : String? = null,
    var cancel_reason : String? = null,
    var created : String? = null,
    var updated : String? = null,
    var store_name : String? = null,
    var card_view: CardViewModel? = null,
    var restaurant: Restaurant? = null,
    var selected: Boolean = false
) :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(customer_id)
        parcel.writeString(restaurant_id)
        // store_id is read back with readInt as the fourth constructor argument. Writing it any
        // other way would shift every later read out of place.
        parcel.writeInt(store_id)
        parcel.writeString(booking_id)
        parcel.writeString(device_type)
        parcel.writeString(customer_name)
        parcel.writeString(guest_count)
        parcel.writeString(booking_email)
        parcel.writeString(booking_amount)
        parcel.writeString(card_id)
        parcel.writeString(booking_phone)
        parcel.writeString(booking_instruction)
        parcel.writeString(booking_date)
        parcel.writeString(booking_time)
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeString(cancel_reason)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(store_name)
        // Nullable parcelables are written as a presence flag followed by their contents
        val card_view = this.card_view
        // For example, a null card_view writes only 0. The reader then sees 0, returns null and
        // consumes nothing more for it before reading the restaurant flag.
        if(card_view != null){
            parcel.writeInt(1)
            card_view.writeToParcel(parcel, flags)
        }else {
            parcel.writeInt(0)
        }
        val restaurant = this.restaurant
        if(restaurant != null){
            parcel.writeInt(1)
            restaurant.writeToParcel(parcel, flags)
        }else {
            parcel.writeInt(0)
        }
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reservation> {
        /**
         * readString returns null where null was written, so the nullable strings round-trip. Each
         * nested object is rebuilt through its own creator only when its flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): Reservation {
            return Reservation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<CardViewModel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Restaurant>().createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns a typed array of nulls of the requested size, which Parcel fills when reading
         * Reservation arrays.
         */
        override fun newArray(size: Int): Array<Reservation?> {
            return arrayOfNulls(size)
        }
    }
}
