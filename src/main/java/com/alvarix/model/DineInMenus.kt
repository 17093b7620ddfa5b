/*
 * Describes one menu item with its names, display colours, five channel prices, availability and
 * tax flags, image links, and the quantity and instruction chosen in an order. The item can travel
 * between Android components as a Parcelable. writeToParcel flattens every property into a Parcel
 * in one fixed order, and CREATOR.createFromParcel rebuilds the item by reading the values back in
 * that same order. Each new property must be added in the same slot in the constructor, the writer
 * and the reader.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable

/**
 * All properties are mutable and defaulted, so an empty item can be built and filled later. The
 * data class compares and copies all forty properties. createFromParcel passes arguments by
 * position, so reordering these parameters silently changes which value lands where.
 */
data class DineInMenus(
    var id: Int = 0,
    var name: String? = null,
    var short_name: String? = null,
    var description: String? = null,
    var image: String? = null,
    var top_color: String? = null,
    var font_color: String? = null,
    var parent_id: String? = null,
    var category_id: Int = 0,
    var preparation_location_id: String? = null,
    var price: Float = 0f,
    var takeaway_price: Float = 0f,
    var web_price: Float = 0f,
    var delivery_price: Float = 0f,
    var waiting_price: Float = 0f,
    var is_dinein: Boolean = false,
    var is_delivery: Boolean = false,
    var is_collection: Boolean = false,
    var is_banquet: Boolean = false,
    var favourite: Boolean = false,
    var bar_favourite: Boolean = false,
    var tax_included: Boolean = false,
    var taxable: Boolean = false,
    var auto_modify: Boolean = false,
    var auto_addon: Boolean = false,
    var stockable: String? = null,
    var misc: Boolean = false,
    var sequence: String? = null,
    var disabled: Boolean = false,
    var created_at: String? = null,
    var category_name: String? = null,
    var preparation_location_name: String? = null,
    var total_addons: Int = 0,
    var image_url: String? = null,
    var thumb_url: String? = null,
    var showImage: Boolean = false,
    var quantity: Int = 0,
    var special_instruction: String? = null,
    var instruction_price: Float = 0f,
) : Parcelable {

    /**
     * Writes each property in declaration order with no tags or lengths. The Parcel holds only a
     * sequence of values, so the reader depends entirely on matching this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(short_name)
        parcel.writeString(description)
        parcel.writeString(image)
        parcel.writeString(top_color)
        parcel.writeString(font_color)
        parcel.writeString(parent_id)
        parcel.writeInt(category_id)
        parcel.writeString(preparation_location_id)
        parcel.writeFloat(price)
        parcel.writeFloat(takeaway_price)
        parcel.writeFloat(web_price)
        parcel.writeFloat(delivery_price)
        parcel.writeFloat(waiting_price)
        // Booleans are stored as ints, with true written as 1 and false as 0. The reader treats
        // any nonzero value as true.
        parcel.writeInt(if (is_dinein) 1 else 0)
        parcel.writeInt(if (is_delivery) 1 else 0)
        parcel.writeInt(if (is_collection) 1 else 0)
        parcel.writeInt(if (is_banquet) 1 else 0)
        parcel.writeInt(if (favourite) 1 else 0)
        parcel.writeInt(if (bar_favourite) 1 else 0)
        parcel.writeInt(if (tax_included) 1 else 0)
        parcel.writeInt(if (taxable) 1 else 0)
        parcel.writeInt(if (auto_modify) 1 else 0)
        parcel.writeInt(if (auto_addon) 1 else 0)
        // This nullable string sits between the boolean flags, so the layout is not grouped by
        // type. A writer and reader that disagree here would shift every later value.
        parcel.writeString(stockable)
        parcel.writeInt(if (misc) 1 else 0)
        parcel.writeString(sequence)
        parcel.writeInt(if (disabled) 1 else 0)
        parcel.writeString(created_at)
        parcel.writeString(category_name)
        parcel.writeString(preparation_location_name)
        parcel.writeInt(total_addons)
        parcel.writeString(image_url)
        parcel.writeString(thumb_url)
        parcel.writeInt(if (showImage) 1 else 0)
        parcel.writeInt(quantity)
        parcel.writeString(special_instruction)
        // This is the last value written. Any property added after it must also be read last in
        // createFromParcel.
        parcel.writeFloat(instruction_price)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Android looks up a static field named CREATOR, and naming the companion object CREATOR
     * produces that field.
     */
    companion object CREATOR : Parcelable.Creator<DineInMenus> {
        /**
         * Reads the values in the writer's order. A type mismatch, such as readInt where a float
         * was written, raises no error and only yields wrong values from that point on.
         */
        override fun createFromParcel(parcel: Parcel): DineInMenus {
            return DineInMenus(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readFloat()
            )
        }

        /**
         * Parcel calls this to allocate typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<DineInMenus>(size)
    }

}
