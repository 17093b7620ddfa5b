/*
 * Shows the explore page for its destination, passing only the nav controller; the entry's
 * arguments are not read.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.explore.ExplorePage
import androidx.navigation.NavHostController

@Composable
fun AppNavHostExploreRoute(
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
    navController: NavController
) {
    requestFullScreen(false)
    ExplorePage(navController = navController)
}

/**
 * The receiver is already an AnimatedContentScope, so it is passed straight in as the route's
 * scope.
 */
@Composable
internal fun AnimatedContentScope.ExploreDestination(navController: NavHostController) =
    AppNavHostExploreRoute(this, navBackStackEntry(), navController)
