/*
 * Shows CreditScreen as a navigation destination and hands it the BaseViewModel and the nav
 * controller captured at construction. CreditDestination builds the route and invokes it with its
 * own scope and the current back-stack entry. requestFullScreen(false) runs before the screen is
 * composed.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.credit.CreditScreen
import androidx.navigation.NavHostController

class CreditRoute(
    private val baseViewModel: BaseViewModel,
    private val navController: NavController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) = requestFullScreen(false).let {
        CreditScreen(
            baseViewModel = baseViewModel,
            navController = navController,
        )
    }

}

@Composable
internal fun AnimatedContentScope.CreditDestination(baseViewModel: BaseViewModel, navController: NavHostController) =
    CreditRoute(baseViewModel, navController)(this, navBackStackEntry())
