/*
 * Shows the notification screen with only the navigation controller. NotificationDestination
 * builds the route and invokes it with the entry from navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.notification.NotificationScreen
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope

class NotificationRoute(
    private val navController: NavHostController
) {
    /**
     * Accepts AnimatedVisibilityScope, the supertype of AnimatedContentScope, so the destination's
     * own scope fits.
     */
    @Composable
    operator fun invoke(contentScope: AnimatedVisibilityScope, navBackStackEntry: NavBackStackEntry) {

        requestFullScreen(false)
        NotificationScreen(navController = navController)
    }
}

@Composable
internal fun AnimatedContentScope.NotificationDestination(navController: NavHostController) =
    NotificationRoute(navController)(this, navBackStackEntry())
