/*
 * Holds Link payment details together with an optionally collected CVC and billing phone, and
 * carries them across a Parcel. The superclass is built from the session taken from the holder.
 */
package app.payment.flow

import android.os.Parcel
import android.os.Parcelable

data class LinkPaymentDetails(
    val linkPaymentDetails: SessionHolder,
    val collectedCvc: String?,
    val billingPhone: String?
) : SessionState(linkPaymentDetails.getSession()) {

    companion object CREATOR : Parcelable.Creator<LinkPaymentDetails> {
        override fun createFromParcel(from: Parcel): LinkPaymentDetails {
            // The cast makes a missing holder fail here; fields are read in the order
            // writeToParcel writes them.
            val holder = from.readParcelable<SessionHolder>(LinkPaymentDetails::class.java.classLoader) as SessionHolder
            val cvc = from.readString()
            val phone = from.readString()
            return LinkPaymentDetails(holder, cvc, phone)
        }

        override fun newArray(size: Int): Array<LinkPaymentDetails?> = arrayOfNulls(size)
    }

    override fun getStatusText(): String? = collectedCvc

    override fun describeContents(): Int = 0

    /**
     * This write order (holder, CVC, phone) must match createFromParcel, or restored fields shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(linkPaymentDetails, flags)
        dest.writeString(collectedCvc)
        dest.writeString(billingPhone)
    }
}
