package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.notification.NotificationScreen
import g0.AnimatedVisibilityScope
import i3.NavBackStackEntry
import i3.NavHostController

class NotificationRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(contentScope: AnimatedVisibilityScope, navBackStackEntry: NavBackStackEntry) {

        requestFullScreen(false)
        NotificationScreen(navController = navController)
    }
}
