/*
 * Composes the branch selection screen inside a shared-transition scope. The screen receives the
 * controller, this destination's animated content scope and a BaseViewModel supplied by the
 * caller.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.branch_selection.SelectBranchScreen
import com.alvarix.ui.common_widget.requestFullScreen

/**
 * Holds the shared-transition scope and BaseViewModel passed to SelectBranchDestination. Neither
 * is created here, so the screen works with the instances the caller provides.
 */
internal class AppNavHostSelectBranchRoute(
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: NavHostController,
    private val baseViewModel: BaseViewModel,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // requestFullScreen(false) is called before the screen is composed, and the screen is then
        // invoked with sharedTransitionScope as its receiver.
        requestFullScreen(false)
        // Arguments are positional: the controller, then this destination's animated content scope,
        // then baseViewModel.
        sharedTransitionScope.SelectBranchScreen(navController, animatedContentScope, baseViewModel )

    }

}

@Composable
internal fun AnimatedContentScope.SelectBranchDestination(sharedTransitionScope: SharedTransitionScope, navController: NavHostController, baseViewModel: BaseViewModel) =
    AppNavHostSelectBranchRoute(sharedTransitionScope, navController, baseViewModel)(this, navBackStackEntry())
