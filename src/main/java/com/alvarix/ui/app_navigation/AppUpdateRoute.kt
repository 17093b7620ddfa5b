/*
 * Routes to the app update screen: requestFullScreen(false) is called first and then
 * AppUpdateScreen is composed, and the destination helper invokes this singleton with its own
 * scope and back-stack entry.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.alvarix.ui.app_update.AppUpdateScreen
import com.alvarix.ui.common_widget.requestFullScreen

object AppUpdateRoute {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) = requestFullScreen(false).let {
        AppUpdateScreen()
    }

}

@Composable
internal fun AnimatedContentScope.AppUpdateDestination() =
    AppUpdateRoute(this, navBackStackEntry())
