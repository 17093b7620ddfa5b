/*
 * Route body for the tutorial step: calls requestFullScreen with false, then shows AppTutorial
 * with the given controller, reading no back stack arguments.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.app_tutorial.AppTutorial
import com.alvarix.ui.common_widget.requestFullScreen

@Composable
internal fun AnimatedContentScope.AppTutorialDestination(
    navController: NavHostController
) {
    requestFullScreen(false)
    AppTutorial(navController = navController)
}
