/*
 * DineInConfirmDestination passes the NavHost scope and back stack entry to
 * AppNavHostDineInConfirmRoute. That route reads the dienInRestaurantModel string argument, calls
 * requestFullScreen(false) and renders DienInConfirmScreen with that string.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.dine_in.DienInConfirmScreen
import androidx.navigation.NavHostController

@Composable
fun AppNavHostDineInConfirmRoute(
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
    navController: NavController
) {
    // The restaurant model travels as a String argument; it is null when missing and is not parsed
    // here.
    val data = navBackStackEntry.arguments?.getString("dienInRestaurantModel")
    requestFullScreen(false)
    DienInConfirmScreen(navController = navController, data = data)
}

/**
 * Must run inside the destination's composition so that navBackStackEntry() finds this
 * destination's entry.
 */
@Composable
internal fun AnimatedContentScope.DineInConfirmDestination(navController: NavHostController) =
    AppNavHostDineInConfirmRoute(this, navBackStackEntry(), navController)
