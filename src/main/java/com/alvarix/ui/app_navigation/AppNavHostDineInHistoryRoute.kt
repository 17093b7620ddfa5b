/*
 * Turns a back stack entry into the dine-in history screen: it reads the "dienInRestaurantModel"
 * argument as a string and hands it on with the nav controller.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.dine_in_history.DineInHistoryScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavHostController

@Composable
fun AppNavHostDineInHistoryRoute(
    scope: AnimatedVisibilityScope,
    navBackStackEntry: NavBackStackEntry,
    navController: NavController
) {
    // This is null when the entry has no arguments or lacks that key, and the null is passed
    // through unchanged.
    val data = navBackStackEntry.arguments?.getString("dienInRestaurantModel")
    requestFullScreen(false)
    DineInHistoryScreen(navController = navController, dienInRestaurantModel = data)
}

@Composable
internal fun AnimatedContentScope.DineInHistoryDestination(navController: NavHostController) =
    AppNavHostDineInHistoryRoute(this, navBackStackEntry(), navController)
