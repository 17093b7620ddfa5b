/*
 * Starts a current-location lookup. First it puts a status message in currentAddress based on the
 * location permission and the GPS state. Then it requests a fix, whose callback may replace that
 * message with a real address.
 */
package com.alvarix.ui.my_addresses

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.alvarix.utils.MyLocation

internal suspend fun loadCurrentAddress(context: Context, currentAddress: MutableState<String>) {
    try {

        // checking location permission
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {

            // check is gps enable or not
            isEnableGPS(context) { isEnabled -> onGpsStatus(currentAddress, isEnabled) }
        } else
            currentAddress.value = "Location permission not enabled"

        // Runs whether or not permission was granted. If no usable address comes back, the status
        // message set above stays.
        MyLocation().getLocation(context, AddressLocationResult(context, currentAddress))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Maps the GPS state to placeholder text shown until an address arrives.
 */
private fun onGpsStatus(currentAddress: MutableState<String>, isEnabled: Boolean) {
    currentAddress.value = if (isEnabled) "Searching for location..."
    else "Device location not enabled"
}
