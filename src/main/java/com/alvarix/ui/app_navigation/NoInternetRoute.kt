/*
 * Shows the no-internet screen with only the navigation controller; nothing is read from the back
 * stack entry. NoInternetDestination builds the route and invokes it with its own scope and the
 * entry from navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.no_internet.NoInternetScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class NoInternetRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {

        requestFullScreen(false)
        NoInternetScreen(navController = navController)
    }
}

@Composable
internal fun AnimatedContentScope.NoInternetDestination(navController: NavHostController) =
    NoInternetRoute(navController)(this, navBackStackEntry())
