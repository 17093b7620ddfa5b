/*
 * Composes the order history tab inside a shared-transition scope. The tab receives the
 * controller, a BaseViewModel supplied by the caller, and this destination's animated content
 * scope.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.order_history.OrderHistoryTab

/**
 * All three constructor values come from the caller of OrderHistoryDestination. The route creates
 * no view model of its own, so the tab works with whatever BaseViewModel instance the caller hands
 * in.
 */
internal class AppNavHostOrderHistoryRoute(
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: NavHostController,
    private val baseViewModel: BaseViewModel
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // requestFullScreen(false) runs before the tab is composed. The tab is then called with
        // sharedTransitionScope as its receiver, which is why that scope is stored on the route.
        requestFullScreen(false)
        // Passing animatedContentScope lets the tab tie its animations to this destination's enter and exit
        // transition.
        sharedTransitionScope.OrderHistoryTab(
            navController = navController,
            baseViewModel = baseViewModel,
            animatedVisibilityScope = animatedContentScope
        )

    }

}

@Composable
internal fun AnimatedContentScope.OrderHistoryDestination(sharedTransitionScope: SharedTransitionScope, navController: NavHostController, baseViewModel: BaseViewModel) =
    AppNavHostOrderHistoryRoute(sharedTransitionScope, navController, baseViewModel)(this, navBackStackEntry())
