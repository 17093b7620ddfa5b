/*
 * Onboarding route: on each composition it calls requestFullScreen(false) before drawing
 * OnboardingScreen.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.onboard.OnboardingScreen
import androidx.navigation.NavHostController

/**
 * Onboarding destination; it reads no route arguments and only passes the controller to the
 * screen.
 */
@Composable
fun AppNavHostOnboardRoute(
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
    navController: NavController
) {
    requestFullScreen(false)
    OnboardingScreen(navController)
}

/**
 * The nav graph uses this extension. The AnimatedContentScope receiver passes itself and its
 * navBackStackEntry(), so callers supply only the controller.
 */
@Composable
internal fun AnimatedContentScope.OnboardDestination(navController: NavHostController) =
    AppNavHostOnboardRoute(this, navBackStackEntry(), navController)
