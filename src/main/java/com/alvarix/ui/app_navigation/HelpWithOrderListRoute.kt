/*
 * Presents HelpWithOrderListScreen as a navigation destination; it reads no arguments and gives
 * the screen only the nav controller.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.order_help.HelpWithOrderListScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavHostController

class HelpWithOrderListRoute(
    private val navController: NavController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) = requestFullScreen(false).let {
        HelpWithOrderListScreen(
            navController = navController,
        )
    }

}

/**
 * Each composition builds a fresh route from the host controller and invokes it with this scope,
 * which fills the AnimatedVisibilityScope parameter.
 */
@Composable
internal fun AnimatedContentScope.HelpWithOrderListDestination(navController: NavHostController) =
    HelpWithOrderListRoute(navController)(this, navBackStackEntry())
