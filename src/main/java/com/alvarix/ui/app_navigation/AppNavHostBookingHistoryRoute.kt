/*
 * Shows the booking history tab as a navigation destination. BookingHistoryDestination builds the
 * route with the controller and invokes it from inside the animated content scope. The route calls
 * requestFullScreen(false) and then composes BookingHistoryTab.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.booking_history.BookingHistoryTab
import com.alvarix.ui.common_widget.requestFullScreen

internal class AppNavHostBookingHistoryRoute(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        requestFullScreen(false)
        BookingHistoryTab(navController = navController)

    }

}

/**
 * Creates a new route object on every call and passes it this scope together with the entry
 * returned by navBackStackEntry().
 */
@Composable
internal fun AnimatedContentScope.BookingHistoryDestination(navController: NavHostController) =
    AppNavHostBookingHistoryRoute(navController)(this, navBackStackEntry())
