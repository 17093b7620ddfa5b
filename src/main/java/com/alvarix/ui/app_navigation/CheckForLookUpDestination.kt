/*
 * Route body for the look-up check step: calls requestFullScreen with false and shows
 * CheckForLookUpScreen with the controller, reading no arguments and leaving the animated scope
 * unused.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.become_partner.CheckForLookUpScreen
import com.alvarix.ui.common_widget.requestFullScreen

@Composable
internal fun AnimatedContentScope.CheckForLookUpDestination(
    navController: NavHostController
) {
    requestFullScreen(false)

    CheckForLookUpScreen(navController = navController)
}
