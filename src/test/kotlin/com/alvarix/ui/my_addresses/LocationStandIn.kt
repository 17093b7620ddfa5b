// Stand-in for the device's location services under Robolectric, which has neither Google Play services
// nor a geocoding backend: Play's location-settings check answers from the device's location providers
// (Robolectric's LocationManager), and the geocoder knows the places a test puts on its map. The fix itself
// reaches the app through Robolectric's LocationManager (simulateLocation).
package com.alvarix.ui.my_addresses

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.util.Locale

object LocationStandIn {
    private val places = mutableListOf<Address>()

    /** Puts a place on the geocoder's map. */
    fun place(latitude: Double, longitude: Double, addressLine: String, postcode: String) {
        places += Address(Locale.UK).apply {
            this.latitude = latitude
            this.longitude = longitude
            setAddressLine(0, addressLine)
            postalCode = postcode
        }
    }

    fun reset() = places.clear()

    /** The places nearest the point first. */
    fun near(latitude: Double, longitude: Double, max: Int): List<Address> = places.sortedBy {
        val d = FloatArray(1)
        Location.distanceBetween(latitude, longitude, it.latitude, it.longitude, d)
        d[0]
    }.take(max)

    /** Location settings as the device's providers have them. */
    fun settingsClient(context: Context): SettingsClient =
        Proxy.newProxyInstance(SettingsClient::class.java.classLoader, arrayOf(SettingsClient::class.java)) { _, method, _ ->
            val manager = context.getSystemService(LocationManager::class.java)!!
            val gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            when (method.name) {
                "checkLocationSettings" -> Tasks.forResult(
                    LocationSettingsResponse(
                        LocationSettingsResult(Status.RESULT_SUCCESS, LocationSettingsStates(gps, network, false, true, true, false))
                    )
                )
                "isGoogleLocationAccuracyEnabled" -> Tasks.forResult(network)
                else -> null
            }
        } as SettingsClient

    @Implements(className = "com.google.android.gms.location.LocationServices", isInAndroidSdk = false)
    class ShadowLocationServices {
        companion object {
            @JvmStatic
            @Implementation
            fun getSettingsClient(context: Context): SettingsClient = settingsClient(context)
        }
    }

    @Implements(Geocoder::class)
    class ShadowGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            near(latitude, longitude, maxResults)
    }
}
