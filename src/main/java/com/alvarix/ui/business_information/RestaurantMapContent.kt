/*
 * Draws one map marker at the restaurant's source coordinates, using a vector drawable that
 * bitmapDescriptorFromVector turns into the marker icon, and is called as a composable through
 * invoke.
 */
package com.alvarix.ui.business_information

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.alvarix.R
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.bitmapDescriptorFromVector
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

class RestaurantMapContent(private val restaurant: Restaurant) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        val markerRes = R.drawable.ic_location_pin
        val markerIcon = bitmapDescriptorFromVector(context, markerRes)
        // If a coordinate is missing or cannot be parsed, it falls back to 0.0 on that axis.
        val sydney = LatLng(restaurant.sourcelatitude?.toDoubleOrNull() ?: 0.0, restaurant.sourcelongitude?.toDoubleOrNull() ?: 0.0)
        // The click handler returns false, so the map's default marker click behaviour still runs.
        Marker(
            onClick = { mMarker -> false },
            icon = markerIcon,
            state = MarkerState(position = sydney)
        )

    }

}
