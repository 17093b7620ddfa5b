/*
 * Reservation success destination: it reads two string route arguments, calls
 * requestFullScreen(false), and shows ReservationConfirmPage with the restaurant name and guest
 * count.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.dine_in.ReservationConfirmPage
import androidx.navigation.NavHostController

@Composable
fun AppNavHostReservationConfirmSuccessRoute(
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
    navController: NavController
) {
    // Null when the entry carries no arguments or lacks the restaurantName key.
    val restaurantName = navBackStackEntry.arguments?.getString("restaurantName")
    // The guest count arrives as a String, not a number; both values are null when absent and
    // passed on as is.
    val guestNumber = navBackStackEntry.arguments?.getString("guest")
    requestFullScreen(false)
    // ReservationConfirmPage takes non-null strings, so both values go through toNonNullString
    // here.
    ReservationConfirmPage(navController, res_name = restaurantName.toNonNullString(), guest = guestNumber.toNonNullString())
}

/**
 * Lets the nav graph register the route with only the controller.
 */
@Composable
internal fun AnimatedContentScope.ReservationConfirmSuccessDestination(navController: NavHostController) =
    AppNavHostReservationConfirmSuccessRoute(this, navBackStackEntry(), navController)
