package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.order_help.HelpWithOrderListScreen

/**
 * Destination content for the order-help list; only the NavController is handed on, and the
 * back-stack entry is ignored.
 */
class HelpWithOrderListRoute(
    private val navController: NavController
) : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) = requestFullScreen(false).let {
        // requestFullScreen(false) always runs before the screen is emitted.
        HelpWithOrderListScreen(
            navController = navController,
        )
    }

}
