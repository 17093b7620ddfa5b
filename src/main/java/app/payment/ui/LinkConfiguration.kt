/*
 * Parcelable Link settings: display mode, billing-detail collection, email editing, logout
 * permission and disallowed funding sources. isDefaultDisplay is true only for DEFAULT and false
 * for FULL.
 */
package app.payment.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LinkConfiguration(
    val display: LinkDisplay,
    val collectMissingBillingDetailsForExistingPaymentMethods: Boolean,
    val allowUserEmailEdits: Boolean,
    val allowLogOut: Boolean,
    val disallowFundingSourceCreation: Set<String>
) : Parcelable {

    fun isDefaultDisplay(): Boolean {
        return when (display) {
            LinkDisplay.FULL -> false
            LinkDisplay.DEFAULT -> true
        }
    }
}
