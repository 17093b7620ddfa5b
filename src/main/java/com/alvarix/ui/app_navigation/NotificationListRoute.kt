/*
 * Shows the notification list with the navigation controller and a BaseViewModel supplied by the
 * caller. NotificationListDestination builds the route and invokes it with the entry from
 * navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.notification.NotificationListScreen
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope

class NotificationListRoute(
    private val navController: NavHostController,
    private val baseViewModel: BaseViewModel
) {
    /**
     * The scope parameter is typed as AnimatedVisibilityScope, which AnimatedContentScope extends,
     * so the destination can pass its own content scope here unchanged.
     */
    @Composable
    operator fun invoke(contentScope: AnimatedVisibilityScope, navBackStackEntry: NavBackStackEntry) {
        requestFullScreen(false)
        NotificationListScreen(navController = navController, baseViewModel = baseViewModel)
    }
}

@Composable
internal fun AnimatedContentScope.NotificationListDestination(navController: NavHostController, baseViewModel: BaseViewModel) =
    NotificationListRoute(navController, baseViewModel)(this, navBackStackEntry())
