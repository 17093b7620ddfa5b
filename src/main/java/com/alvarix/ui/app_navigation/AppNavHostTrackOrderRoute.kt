/*
 * Composes the order tracking screen for a destination, reading the order id from the entry's
 * "ORDER_ID" argument.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.track_order.TrackOrderScreen

internal class AppNavHostTrackOrderRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Unlike the confirmation route, this route passes the id through toNonNullString before
        // TrackOrderScreen receives it as orderId.
        val orderId = navBackStackEntry.arguments?.getString("ORDER_ID")
        requestFullScreen(false)
        TrackOrderScreen(
            navController = navController,
            orderId = orderId.toNonNullString()
        )
    }
}

/**
 * Builds the route with the controller and invokes it with this scope and the entry from
 * navBackStackEntry().
 */
@Composable
internal fun AnimatedContentScope.TrackOrderDestination(navController: NavHostController) =
    AppNavHostTrackOrderRoute(navController)(this, navBackStackEntry())
