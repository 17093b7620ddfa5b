/*
 * MenuItem carries a restaurant menu entry's fields and implements Parcelable by hand so it can be
 * written to and rebuilt from a Parcel. writeToParcel writes every field in a fixed order, and the
 * Parcel constructor reads them back in that same order; CREATOR routes framework unparceling to
 * that constructor. Nested lists pass through private Parcel extensions in the companion, which
 * write a presence flag, a size and, for variants, a per-entry null flag. Any change to field
 * order or encoding must be mirrored on both sides, or every later field is read misaligned.
 */
package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.util.ArrayList

data class MenuItem(


    var id: Int = 0,
    var parent_id: Int = 0,
    var restaurant_id: Int = 0,
    var menu_name: String? = null,
    var restaurant_name: String = "",
    var menu_description: String? = null,
    var menu_image: String? = null,
    var menu_type: String? = null,
    var category_name: String? = null,
    var category_seo: String? = null,
    var sortorder: String? = null,
    var description: String? = null,
    var status: Boolean = false,
    var delete_status: String? = null,
    var created: String? = null,
    var modified: String? = null,
    var product_percentage: String? = null,
    var image_url: String? = null,
    var thumb_url: String? = null,
    var menu_details: ArrayList<Variant?>? = null,
    var dinein_menu_details: ArrayList<Variant?>? = null,
    var menu: ArrayList<Menu>? = null,
    var dine_menu: ArrayList<Menu>? = null,
    var offers: AllOffers? = null,
    var showImage: Boolean = false,

    ) : Parcelable {
    /**
     * Reads values in exactly the sequence writeToParcel writes them. Booleans come back as int !=
     * 0. The restaurant_name assertion holds because that field is a non-null String when written.
     * A list presence flag of 0 yields null. Otherwise the matching read helper consumes the size
     * and entries.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readVariantList() else null,
        if (parcel.readInt() != 0) parcel.readVariantList() else null,
        if (parcel.readInt() != 0) parcel.readMenuList() else null,
        if (parcel.readInt() != 0) parcel.readMenuList() else null,
        parcel.readValue(MenuItem::class.java.classLoader) as AllOffers?,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(parent_id)
        parcel.writeInt(restaurant_id)
        parcel.writeString(menu_name)
        parcel.writeString(restaurant_name)
        parcel.writeString(menu_description)
        parcel.writeString(menu_image)
        parcel.writeString(menu_type)
        parcel.writeString(category_name)
        parcel.writeString(category_seo)
        parcel.writeString(sortorder)
        parcel.writeString(description)
        // Booleans are encoded as 1 or 0 to match the readInt() != 0 checks in the constructor.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(delete_status)
        parcel.writeString(created)
        parcel.writeString(modified)
        parcel.writeString(product_percentage)
        parcel.writeString(image_url)
        parcel.writeString(thumb_url)
        // Nested entries are written through their own writeToParcel, with no class name recorded.
        // The read side must therefore know the element type and uses parcelableCreator for
        // Variant or Menu.
        parcel.writeVariantList(menu_details, flags)
        parcel.writeVariantList(dinein_menu_details, flags)
        parcel.writeMenuList(menu, flags)
        parcel.writeMenuList(dine_menu, flags)
        // writeValue records a type tag ahead of the value. readValue can then rebuild the offers
        // object, or null, using this class's class loader.
        parcel.writeValue(offers)
        parcel.writeInt(if (showImage) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuItem> = object : Parcelable.Creator<MenuItem> {
            override fun createFromParcel(parcel: Parcel): MenuItem {
                return MenuItem(parcel)
            }

            // Supplies a null-filled array of the requested size for the framework to populate.
            override fun newArray(size: Int): Array<MenuItem?> {
                return arrayOfNulls(size)
            }
        }

        // Lists are written with a presence flag and their size; variant entries also carry a null flag.
        private fun Parcel.readVariantList(): ArrayList<Variant?> {
            // The presence flag has already been consumed by the constructor, so this reads the
            // size first. For example, [v, null] is written as 1, 2, 1, v's fields, 0 and read
            // back as two entries, the second null.
            val size = readInt()
            val list = ArrayList<Variant?>(size)
            var i = 0
            while (i != size) {
                list.add(if (readInt() == 0) null else parcelableCreator<Variant>().createFromParcel(this))
                i++
            }
            return list
        }

        /**
         * No per-entry null flag is read because Menu lists hold only non-null elements.
         */
        private fun Parcel.readMenuList(): ArrayList<Menu> {
            val size = readInt()
            val list = ArrayList<Menu>(size)
            var i = 0
            while (i != size) {
                list.add(parcelableCreator<Menu>().createFromParcel(this))
                i++
            }
            return list
        }

        /**
         * A null list writes only 0, so the constructor restores null. An empty list writes 1 then
         * 0 and reads back as an empty list, keeping null and empty distinct.
         */
        private fun Parcel.writeVariantList(list: ArrayList<Variant?>?, flags: Int) {
            if (list == null) {
                writeInt(0)
                return
            }
            writeInt(1)
            writeInt(list.size)
            for (variant in list) {
                if (variant == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    variant.writeToParcel(this, flags)
                }
            }
        }

        /**
         * Same layout as writeVariantList but without per-entry null flags, matching readMenuList.
         */
        private fun Parcel.writeMenuList(list: ArrayList<Menu>?, flags: Int) {
            if (list == null) {
                writeInt(0)
                return
            }
            writeInt(1)
            writeInt(list.size)
            for (item in list) {
                item.writeToParcel(this, flags)
            }
        }
    }
}
