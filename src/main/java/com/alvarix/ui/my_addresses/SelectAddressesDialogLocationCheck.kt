/*
 * Starts the address and location lookups for the select-address dialog. For a logged-in user, it
 * raises fetchAddress and asks the view model to fetch addresses for the restaurant and user ids.
 * Separately, it checks fine-location permission and, if granted, asks whether GPS is on. The
 * companion handler turns that answer into raised search flags. Without permission or GPS, a
 * status message is written into currentAddress.
 */
package com.alvarix.ui.my_addresses

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences

class SelectAddressesDialogLocationCheck(
    private val preferences: MyPreferences,
    private val baseViewModel: BaseViewModel,
    private val restaurantId: String,
    private val context: Context,
    private val fetchAddress: MutableState<Boolean>,
    private val isSearchingLocation: MutableState<Boolean>,
    private val fetchOnlyLocation: MutableState<Boolean>,
    private val isCurrentLocation: MutableState<Boolean>,
    private val currentAddress: MutableState<String>
) {
    /**
     * The permission check runs whether or not a user is logged in, and it runs after any fetch
     * call has been made.
     */
    suspend operator fun invoke() {
        if (preferences.loggedInUser != null) {
            setFetchAddress(fetchAddress, true)
            baseViewModel.callFetchAddressApi(
                toNonNullString(restaurantId),
                preferences.loggedInUser?.id.toString()
            )
        }
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The GPS answer is handed to onGpsEnabledResult, so a single place decides between
            // raising search flags and writing a message.
            isEnableGPS(context) { enabled ->
                onGpsEnabledResult(
                    isSearchingLocation,
                    fetchOnlyLocation,
                    isCurrentLocation,
                    currentAddress,
                    enabled
                )
            }
        } else {
            setCurrentAddress(
                currentAddress,
                "Location permission not enabled"
            )
        }
    }

    companion object {
        /**
         * When enabled is true, it sets all three search flags to true. Otherwise it leaves them
         * untouched and only overwrites currentAddress with a message.
         */
        fun onGpsEnabledResult(
            isSearchingLocation: MutableState<Boolean>,
            fetchOnlyLocation: MutableState<Boolean>,
            isCurrentLocation: MutableState<Boolean>,
            currentAddress: MutableState<String>,
            enabled: Boolean
        ) {
            if (enabled) {
                setIsSearchingLocation(isSearchingLocation, true)
                setFetchOnlyLocation(fetchOnlyLocation, true)
                setIsCurrentLocation(isCurrentLocation, true)
            } else {
                setCurrentAddress(currentAddress, "Device location not enabled")
            }
        }
    }
}
