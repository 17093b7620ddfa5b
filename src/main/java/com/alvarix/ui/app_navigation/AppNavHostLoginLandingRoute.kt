/*
 * Composes the login landing UI as a destination. The UI is called as an extension on a
 * shared-transition scope and receives the controller and this destination's animated content
 * scope.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.login.LoginLandingUI

/**
 * The shared-transition scope is held from construction, so LoginLandingDestination must get it
 * from its caller. The animated content scope comes from the destination's own receiver.
 */
internal class AppNavHostLoginLandingRoute(
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        requestFullScreen(false)
        // Passing animatedContentScope ties the landing UI's animations to this destination's enter and exit
        // transition.
        sharedTransitionScope.LoginLandingUI(navController = navController, animatedVisibilityScope = animatedContentScope)


    }

}

@Composable
internal fun AnimatedContentScope.LoginLandingDestination(sharedTransitionScope: SharedTransitionScope, navController: NavHostController) =
    AppNavHostLoginLandingRoute(sharedTransitionScope, navController)(this, navBackStackEntry())
