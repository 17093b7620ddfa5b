/*
 * Represents one past order, with its totals, coordinates and review data plus nested cart,
 * restaurant, reviews, promotions and files, and copies it to and from an Android Parcel by hand.
 * writeToParcel writes every field in a fixed sequence. CREATOR.createFromParcel reads them back
 * in that same sequence straight into the constructor, so the two methods define one format and
 * must always change together. Nested elements are written by their own writeToParcel and rebuilt
 * by their own creators, so their formats are part of this one.
 */
package com.alvarix.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Every parameter has a default, so callers can build a partial order. The non-null String fields
 * default to empty, so writeToParcel never writes null for them; createFromParcel relies on that
 * with its !! reads.
 */
data class OrderHistory(
    var order_number: String? = null,
    var id: Int = 0,
    var payment_method: String? = null,
    var order_grand_total: Float = 0f,
    var payment_status: String? = null,
    var order_type: String? = null,
    var status: String? = null,
    var source_latitude: String? = null,
    var source_longitude: String? = null,
    var destination_latitude: String? = null,
    var destination_longitude: String? = null,
    var driver_id: Int = 0,
    var charity_message: String? = null,
    var charity_amount: Float = 0f,
    var preparation: String? = null,
    var created: String? = null,
    var modified: String? = null,
    var cart_view: ArrayList<HistoryCart>? = null,
    var restaurant: Restaurant? = null,
    var reviewsArray: ArrayList<Review>? = null,
    var reviews: Review? = null,
    var rating: Float = 0f,
    var finalReview: Float = 0f,
    var promotionList: ArrayList<Promotion>? = null,
    var complaint: String? = null,
    var logoUrl: String? = null,
    var orderStatus: String? = null,
    var selected: Boolean = false,
    var delivery_time: String = "",
    var delivery_date : String = "",
    var issue: String = "",
    var issueDescription: String = "",
    var listOfFiles: List<FileModel> = arrayListOf()
) : Parcelable {
    // OrderDetail.toOrderHistory clears the selection through isSelected; the same flag as
    // selected.
    var isSelected: Boolean
        get() = selected
        /**
         * A setter for a property named isSelected compiles to setSelected(Boolean), which clashes
         * with the setter of selected. The JvmName annotation gives it a distinct JVM name.
         */
        @JvmName("setIsSelected")
        set(value) {
            selected = value
        }

    /**
     * Naming the companion object CREATOR gives Java the static CREATOR field Android looks up.
     * The annotation silences the lint ParcelCreator check for this hand-written form.
     */
    @SuppressLint("ParcelCreator")
    companion object CREATOR : Parcelable.Creator<OrderHistory> {
        /**
         * Each readInt, readFloat and readString consumes the next value in the parcel. A single
         * missing, extra or reordered read shifts every later field and misreads the rest of the
         * order.
         */
        override fun createFromParcel(parcel: Parcel): OrderHistory {
            return OrderHistory(
                order_number = parcel.readString(),
                id = parcel.readInt(),
                payment_method = parcel.readString(),
                order_grand_total = parcel.readFloat(),
                payment_status = parcel.readString(),
                order_type = parcel.readString(),
                status = parcel.readString(),
                source_latitude = parcel.readString(),
                source_longitude = parcel.readString(),
                destination_latitude = parcel.readString(),
                destination_longitude = parcel.readString(),
                driver_id = parcel.readInt(),
                charity_message = parcel.readString(),
                charity_amount = parcel.readFloat(),
                preparation = parcel.readString(),
                created = parcel.readString(),
                modified = parcel.readString(),
                // Nullable lists are prefixed by a presence flag, then the element count
                cart_view = if (parcel.readInt() == 0) null else {
                    // Reads exactly size elements. For example, a flag of 1 and a size of 2
                    // produce two HistoryCart reads. A flag of 1 and a size of 0 give an empty
                    // list, which differs from the null given by a flag of 0.
                    val size = parcel.readInt()
                    val list = ArrayList<HistoryCart>(size)
                    var i = 0
                    while (i != size) {
                        list.add(HistoryCart.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                },
                restaurant = if (parcel.readInt() == 0) null else parcelableCreator<Restaurant>().createFromParcel(parcel),
                reviewsArray = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<Review>(size)
                    var i = 0
                    while (i != size) {
                        list.add(parcelableCreator<Review>().createFromParcel(parcel))
                        i++
                    }
                    list
                },
                reviews = if (parcel.readInt() == 0) null else parcelableCreator<Review>().createFromParcel(parcel),
                rating = parcel.readFloat(),
                finalReview = parcel.readFloat(),
                promotionList = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<Promotion>(size)
                    var i = 0
                    while (i != size) {
                        list.add(parcelableCreator<Promotion>().createFromParcel(parcel))
                        i++
                    }
                    list
                },
                complaint = parcel.readString(),
                logoUrl = parcel.readString(),
                orderStatus = parcel.readString(),
                selected = parcel.readInt() != 0,
                delivery_time = parcel.readString()!!,
                delivery_date = parcel.readString()!!,
                issue = parcel.readString()!!,
                issueDescription = parcel.readString()!!,
                listOfFiles = run {
                    // listOfFiles is non-null, so it has no presence flag here or in
                    // writeToParcel; the first int is already the count.
                    val size = parcel.readInt()
                    val list = ArrayList<FileModel>(size)
                    var i = 0
                    while (i != size) {
                        list.add(parcelableCreator<FileModel>().createFromParcel(parcel))
                        i++
                    }
                    list
                }
            )
        }

        /**
         * Used when Android rebuilds arrays of this type; it only allocates the slots, and they
         * are filled later.
         */
        override fun newArray(size: Int): Array<OrderHistory?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Zero reports that the written data contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order below is the format that createFromParcel reads in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(order_number)
        parcel.writeInt(id)
        parcel.writeString(payment_method)
        parcel.writeFloat(order_grand_total)
        parcel.writeString(payment_status)
        parcel.writeString(order_type)
        parcel.writeString(status)
        parcel.writeString(source_latitude)
        parcel.writeString(source_longitude)
        parcel.writeString(destination_latitude)
        parcel.writeString(destination_longitude)
        parcel.writeInt(driver_id)
        parcel.writeString(charity_message)
        parcel.writeFloat(charity_amount)
        parcel.writeString(preparation)
        parcel.writeString(created)
        parcel.writeString(modified)
        // Copying the mutable var into a local lets the compiler smart-cast it to non-null for the
        // size and the loop, even if the property changes meanwhile.
        val cart_view = this.cart_view
        if (cart_view == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, a cart of 3 items writes 1, then 3, then three HistoryCart records back
            // to back; a null cart writes only 0.
            parcel.writeInt(cart_view.size)
            for (item in cart_view) {
                item.writeToParcel(parcel, flags)
            }
        }
        val restaurant = this.restaurant
        if (restaurant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A single nested object needs only the flag, with no count, before its own fields.
            restaurant.writeToParcel(parcel, flags)
        }
        val reviewsArray = this.reviewsArray
        if (reviewsArray == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count must equal the number of records written next, because the reader loops
            // until it reaches exactly this number.
            parcel.writeInt(reviewsArray.size)
            for (item in reviewsArray) {
                item.writeToParcel(parcel, flags)
            }
        }
        val reviews = this.reviews
        if (reviews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviews.writeToParcel(parcel, flags)
        }
        parcel.writeFloat(rating)
        parcel.writeFloat(finalReview)
        val promotionList = this.promotionList
        if (promotionList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Promotions follow the same flag, count and records layout as the cart and reviews.
            parcel.writeInt(promotionList.size)
            for (item in promotionList) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(complaint)
        parcel.writeString(logoUrl)
        parcel.writeString(orderStatus)
        // Parcel has no boolean write here, so the flag goes out as 1 or 0. The reader treats any
        // non-zero value as true.
        parcel.writeInt(if (selected) 1 else 0)
        // These four strings are non-null, so writeString never stores a null that the !! reads in
        // createFromParcel would reject.
        parcel.writeString(delivery_time)
        parcel.writeString(delivery_date)
        parcel.writeString(issue)
        parcel.writeString(issueDescription)
        // Only the size is written, with no presence flag, to match the unconditional read in
        // createFromParcel.
        parcel.writeInt(listOfFiles.size)
        for (item in listOfFiles) {
            item.writeToParcel(parcel, flags)
        }
    }

}
