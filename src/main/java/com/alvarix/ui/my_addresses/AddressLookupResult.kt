/*
 * Resolves a location fix into a one-line address, like AddressLocationResult, and also ends the
 * loading state. The three shared flags (loading, current location, searching) are cleared on
 * every path: success, a null fix, no geocoder result, a too-short address and an exception.
 */
package com.alvarix.ui.my_addresses

import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableState
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyLocation
import com.alvarix.utils.getAddressByLocation

internal class AddressLookupResult(
    private val context: Context,
    private val currentAddress: MutableState<String>,
    private val showLoading: MutableState<Boolean>,
    private val isCurrentLocation: MutableState<Boolean>,
    private val isSearchingLocation: MutableState<Boolean>,
) : MyLocation.LocationResult() {
    override fun gotLocation(location: Location?) {
        // getting address by location
        try {
            if (location != null) {
                val addressData = context.getAddressByLocation(
                    location.latitude,
                    location.longitude,
                )
                if (addressData != null) {
                    val currAddress = buildString {
                        addressData.getAddressLine(0).toNonNullString().ifEmpty { null }
                            ?.let { append("$it, ") }
                        addressData.postalCode.toNonNullString().ifEmpty { null }?.let { append(it) }
                    }.replace(',', ' ')
                    // The address is only written when it has at least three characters; otherwise
                    // the old value stays.
                    if (currAddress.toNonNullString().isNotEmpty() && currAddress.length >= 3) {
                        currentAddress.value = currAddress
                    }
                }
            }
            // Reached whether or not an address was found, so the spinner and search flags never
            // stay on after a fix arrives.
            showLoading.value = false
            isCurrentLocation.value = false
            isSearchingLocation.value = false
        } catch (e: Exception) {
            // The exception path clears the same flags, so a failed geocoder lookup still ends the
            // loading state.
            showLoading.value = false
            isCurrentLocation.value = false
            isSearchingLocation.value = false
        }
    }
}
