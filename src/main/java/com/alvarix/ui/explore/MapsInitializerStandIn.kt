// Stand-in for Google Maps' start-up where Google Play services can't be had (under Robolectric, or a
// device without it): the map is left blank instead of the start-up failing. Elsewhere the library's
// own initializer does the work.
package com.alvarix.ui.explore

import android.content.Context
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException
import com.google.maps.android.compose.internal.DefaultGoogleMapsInitializer
import com.google.maps.android.compose.internal.GoogleMapsInitializer

class MapsInitializerStandIn(
    private val default: GoogleMapsInitializer = DefaultGoogleMapsInitializer()
) : GoogleMapsInitializer by default {
    override suspend fun initialize(context: Context, forceInitialization: Boolean) {
        try {
            default.initialize(context, forceInitialization)
        } catch (e: GooglePlayServicesMissingManifestValueException) {
            // No Google Play services here: the map stays uninitialized and draws nothing.
        }
    }
}
