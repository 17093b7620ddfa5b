/*
 * Draws a map card, 250 dp scaled by scale, with one marker for each restaurant in the app-wide
 * listOfAllRestaurants and a zoom button in the top-end corner. Tapping a marker replaces the
 * contents of listOfRestaurants with the entries of filterRestaurantList whose parsed coordinates
 * equal that marker's position, so code reading that snapshot list sees the selection. Tapping the
 * button zooms the shared cameraPositionState in by one level. Markers come from the global list
 * but selection filters filterRestaurantList, so a marker whose restaurant is not in the filtered
 * list leaves listOfRestaurants empty.
 */
package com.alvarix.ui.explore

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.bitmapDescriptorFromVector
import com.alvarix.ui.theme.white
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

/**
 * scale multiplies every dp size in the card, and listOfRestaurants is mutated in place by marker
 * taps, so whoever holds the same instance sees the selection.
 */
class ExploreMapCardContent(
    private val scale: Float,
    private val modifier: Modifier,
    private val cameraPositionState: CameraPositionState,
    private val mapStyleOptions: MapStyleOptions,
    private val filterRestaurantList: List<Restaurant>,
    private val listOfRestaurants: SnapshotStateList<Restaurant>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The Box and the map get the same scaled height, e.g. scale 1.2 gives 250 * 1.2 = 300.dp,
        // so the map fills the Box.
        Box(
            modifier = Modifier
                .height((250 * scale).dp),
            contentAlignment = Alignment.Center
        ) {

            // The constructor's modifier applies only to the map and not to the surrounding Box.
            GoogleMap(
                modifier = modifier
                    .fillMaxWidth(1f)
                    .height((250 * scale).dp),
                cameraPositionState =
                cameraPositionState,
                properties = MapProperties(
                    mapStyleOptions =
                    mapStyleOptions
                ),
                content = {
                    val context = LocalContext.current

                    // on below line we are creating marker icon.
                    val icon = bitmapDescriptorFromVector(
                        context,
                        R.drawable.ic_location_pin
                    )

                    MyApp.ourInstance.listOfAllRestaurants?.forEach { res ->
                        val markerState = MarkerState(
                            position = LatLng(
                                res.sourcelatitude?.toDoubleOrNull() ?: 0.0,
                                res.sourcelongitude?.let { it.toDoubleOrNull() }
                                    ?: 0.0,
                            )
                        )

                        // A restaurant with a null or unparsable coordinate is placed at 0.0 on
                        // that axis.
                        Marker(
                            state = markerState,
                            icon = icon,
                            title = res.restaurant_name,
                            onClick = remember(filterRestaurantList) {
                                {
                                    // remember is keyed on filterRestaurantList, so a new filtered
                                    // list creates a new handler; without the key a marker would
                                    // keep filtering the list it first captured.
                                    ExploreMapCardContent.onMarkerClick(
                                        filterRestaurantList,
                                        listOfRestaurants,
                                        it
                                    )
                                }
                            },
                        )
                    }
                },
                uiSettings = MapUiSettings(
                    compassEnabled = false,
                    zoomControlsEnabled = false,
                ),
            )
            // Drawn after the map, so it sits on top of it in the Box. Padding 12 and size 36 are
            // both scaled, e.g. scale 0.5 gives an 18 dp card inset by 6 dp from the corner.
            Card(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding((12 * scale).dp)
                    .size((36 * scale).dp)
                    .clickable(
                        onClick = remember(cameraPositionState) {
                            {
                                // Keyed on cameraPositionState, so the click lambda is rebuilt
                                // only when a different camera state instance is passed.
                                ExploreMapCardContent.resetCameraPosition(cameraPositionState)
                            }
                        }
                    ),
                shape = RoundedCornerShape((20 * scale).dp),
                colors = CardDefaults.cardColors(containerColor = white),
                elevation = CardDefaults.cardElevation(defaultElevation = (6 * scale).dp),
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_map_zoom),
                        contentDescription = "map Button",
                        modifier = Modifier.padding((8 * scale).dp)
                    )
                }
            )
        }
    }

    companion object {
        /**
         * Each tap raises the zoom one level from wherever the camera is now, and move applies it
         * at once without animation.
         */
        private fun resetCameraPosition(cameraPositionState: CameraPositionState) {
            cameraPositionState.move(CameraUpdateFactory.zoomIn())
        }

        /**
         * Builds the selection for a tapped marker from list. For example, two restaurants that
         * share one coordinate pair both end up in listOfRestaurants.
         */
        private fun onMarkerClick(
            list: List<Restaurant>,
            listOfRestaurants: SnapshotStateList<Restaurant>,
            marker: com.google.android.gms.maps.model.Marker,
        ): Boolean {
            // Matching needs exact double equality with the marker position. A restaurant with a
            // null or unparsable coordinate never matches, because null == a Double is false.
            val matching = list.filter {
                it.sourcelatitude?.toDoubleOrNull() == marker.position.latitude && it.sourcelongitude?.toDoubleOrNull() == marker.position.longitude
            }
            // Clearing before adding makes this a replacement, not an append, so a tap with no
            // matches leaves the list empty.
            listOfRestaurants.clear()
            listOfRestaurants.addAll(matching)

            // Returning false lets the map also run its default marker-click handling, which
            // centers the camera on the marker and opens its info window with the title.
            return false
        }

    }
}
