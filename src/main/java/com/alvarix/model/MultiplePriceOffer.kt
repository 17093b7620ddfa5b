/*
 * Holds one multiple-price offer as a Parcelable record and derives its products from either the
 * stored offerProducts list or the comma-separated offer_id string. getProducts uses the stored
 * list whenever it is non-null.
 */
package com.alvarix.model

import android.os.Parcelable
import com.alvarix.ui.common_widget.toNonNullString
import kotlinx.parcelize.Parcelize
import java.util.Arrays

@Parcelize
data class MultiplePriceOffer(
    var id: String? = null,
    var resid: String? = null,
    var delivery_type: String? = null,
    var pickup_type: String? = null,
    var dinein_type: Boolean = false,
    var purchase_price: Float = 0F,
    var offer_id: String? = null,
    var offer_qty: Int = 0,
    var offer_from: String? = null,
    var offer_to: String? = null,
    var status: String? = null,
    var created: String? = null,
    var modified: String? = null,
    var offerProducts: ArrayList<OfferProduct>? = null

) : Parcelable {

    fun getOffers(): List<String> {
        // Splitting "3,7" gives ["3","7"]; the list from Arrays.asList has a fixed size, so
        // callers cannot add to it.
        return Arrays.asList(*offer_id.toNonNullString().split(",").toTypedArray())
    }

    fun getProducts(): ArrayList<OfferProduct> {
        // Returns the stored list itself, so a caller's edits change this offer.
        offerProducts?.let {
            return it
        }
        // Without explicit products, build one entry per comma-separated offer id
        return ArrayList(getOffers()).mapTo(ArrayList()) {
            OfferProduct(name = it, checked = false, 0)
        }
    }

}
