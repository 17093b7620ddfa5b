/*
 * Shows the saved addresses screen as an extension of the shared transition scope held by the
 * route. It also hands the screen the destination's animated content scope, so both scopes are
 * available for shared-element animations. MyAddressesDestination builds the route and invokes it
 * with its own scope and the entry from navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.my_addresses.MyAddressesScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class MyAddressesRoute(
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {

        requestFullScreen(false)
        sharedTransitionScope.MyAddressesScreen(
            navController = navController,
            animatedContentScope = contentScope
        )
    }
}

@Composable
internal fun AnimatedContentScope.MyAddressesDestination(sharedTransitionScope: SharedTransitionScope, navController: NavHostController) =
    MyAddressesRoute(sharedTransitionScope, navController)(this, navBackStackEntry())
