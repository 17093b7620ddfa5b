package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.login.LoginScreen

/**
 * Login destination content. Only the navigation controller and the animated content scope are passed
 * on to LoginScreen.
 */
internal class AppNavHostLoginRoute(
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        requestFullScreen(false)
        // Passing animatedContentScope ties the login screen's animations to this destination's transition.
        sharedTransitionScope.LoginScreen(navController = navController, animatedContentScope = animatedContentScope)

    }

}

@Composable
internal fun AnimatedContentScope.LoginDestination(sharedTransitionScope: SharedTransitionScope, navController: NavHostController) =
    AppNavHostLoginRoute(sharedTransitionScope, navController)(this, navBackStackEntry())
