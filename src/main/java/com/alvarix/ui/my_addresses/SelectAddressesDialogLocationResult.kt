/*
 * Turns a location fix into a readable address. It geocodes the coordinates, joins the first
 * address line and the postcode, and stores the result in currentAddress. Unless only the location
 * was wanted, it also requests postcode results for the geocoded postcode. The loading,
 * current-location and searching flags are reset to false on every path, including a null fix, no
 * geocoder result or an exception.
 */
package com.alvarix.ui.my_addresses

import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyLocation
import com.alvarix.utils.getAddressByLocation

class SelectAddressesDialogLocationResult(
    private val context: Context,
    private val baseViewModel: BaseViewModel,
    private val currentAddress: MutableState<String>,
    private val fetchOnlyLocation: MutableState<Boolean>,
    private val isCallSearchPostCodeApi: MutableState<Boolean>,
    private val showLoading: MutableState<Boolean>,
    private val isCurrentLocation: MutableState<Boolean>,
    private val isSearchingLocation: MutableState<Boolean>,
) : MyLocation.LocationResult() {
    override fun gotLocation(location: Location?) {
        try {
            if (location != null) {
                val geocoder = getAddressByLocation(
                    context, location.latitude,
                    location.longitude
                )
                if (geocoder != null) {
                    val current = StringBuilder()
                    // takeIf turns an empty string into null, so a missing part is skipped below.
                    val address = toNonNullString(geocoder.getAddressLine(0)).takeIf { it.isNotEmpty() }
                    val postCode = toNonNullString(geocoder.postalCode).takeIf { it.isNotEmpty() }

                    if (!address.isNullOrEmpty()) {
                        current.append(address).append(", ")
                    }

                    if (!postCode.isNullOrEmpty()) {
                        current.append(postCode)
                    }

                    // Every comma becomes a space. For example, "1 High St" and "AB1 2CD" join as
                    // "1 High St, AB1 2CD" and end as "1 High St  AB1 2CD", with two spaces.
                    val currentAddressString = current.toString().replace(',', ' ')

                    // A result shorter than three characters is ignored, and then currentAddress
                    // keeps its earlier value.
                    if (toNonNullString(currentAddressString) != "" && currentAddressString.length >= 3) {
                        setCurrentAddress(currentAddress, currentAddressString)
                        if (!isFetchOnlyLocation(fetchOnlyLocation)) {
                            // call search post code api
                            baseViewModel.getPostCodeListApi(toNonNullString(geocoder.postalCode))
                            // The request receives the raw geocoded postcode, not the built
                            // display string.
                            setIsCallSearchPostCodeApi(isCallSearchPostCodeApi, true)
                        }
                    }
                }
            }
            setShowLoading(showLoading, false)
            setIsCurrentLocation(isCurrentLocation, false)
            setIsSearchingLocation(isSearchingLocation, false)
        } catch (e: Exception) {
            setShowLoading(showLoading, false)
            setIsCurrentLocation(isCurrentLocation, false)
            setIsSearchingLocation(isSearchingLocation, false)
        }
    }
}
