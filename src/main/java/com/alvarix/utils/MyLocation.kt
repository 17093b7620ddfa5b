package com.alvarix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

/**
 * One-shot location: the first fix from the GPS or network provider, or, if none arrives within
 * [TIMEOUT_MS], the newest last-known location (null when there is none).
 */
class MyLocation {
    abstract class LocationResult {
        abstract fun gotLocation(location: Location?)
    }

    /** Returns false, after reporting null, when no provider is enabled or permission is missing. */
    @SuppressLint("MissingPermission")
    fun getLocation(context: Context, result: LocationResult): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { locationManager.isProviderEnabled(it) }
        if (providers.isEmpty()) {
            result.gotLocation(null)
            return false
        }
        val handler = Handler(Looper.getMainLooper())
        var delivered = false
        lateinit var listener: LocationListener
        fun deliver(location: Location?) {
            if (delivered) return
            delivered = true
            locationManager.removeUpdates(listener)
            handler.removeCallbacksAndMessages(null)
            result.gotLocation(location)
        }
        listener = LocationListener { deliver(it) }
        try {
            providers.forEach { locationManager.requestLocationUpdates(it, 0L, 0f, listener, Looper.getMainLooper()) }
        } catch (e: SecurityException) {
            deliver(null)
            return false
        }
        handler.postDelayed({
            deliver(providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time })
        }, TIMEOUT_MS)
        return true
    }

    private companion object {
        const val TIMEOUT_MS = 20_000L
    }
}
