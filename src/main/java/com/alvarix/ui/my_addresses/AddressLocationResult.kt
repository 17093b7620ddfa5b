/*
 * Turns a location fix into a one-line address and writes it into a shared Compose state. The
 * state is left as it was when the fix or the geocoder result is null, when the built text is too
 * short, or when anything throws.
 */
package com.alvarix.ui.my_addresses

import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableState
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyLocation
import com.alvarix.utils.getAddressByLocation

internal class AddressLocationResult(
    private val context: Context,
    private val currentAddress: MutableState<String>,
) :
    MyLocation.LocationResult() {
        override fun gotLocation(location: Location?) {
            // getting address by location
            try {
                val addressData = context.getAddressByLocation(
                    location?.latitude ?: return,
                    location.longitude
                ) ?: return
                // Joins the first address line and the postal code, dropping empty parts, then
                // turns every comma into a space; "Main St 5" and "1234" give "Main St 5  1234".
                val currAddress = buildString {
                    addressData.getAddressLine(0).toNonNullString().ifEmpty { null }
                        ?.let { append("$it, ") }
                    addressData.postalCode.toNonNullString().ifEmpty { null }?.let { append(it) }
                }.replace(',', ' ')
                // Text shorter than three characters is treated as no address.
                if (currAddress.toNonNullString().isEmpty() || currAddress.length < 3)
                    return
                currentAddress.value = currAddress
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
