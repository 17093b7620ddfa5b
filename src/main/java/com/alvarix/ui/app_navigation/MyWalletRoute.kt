/*
 * Shows the wallet screen as a destination that takes part in shared element transitions. The
 * route keeps the SharedTransitionScope so MyWalletScreen can be called as its extension. It also
 * forwards the destination's AnimatedContentScope, so the screen can tie its shared elements to
 * this entry's enter and exit animation. requestFullScreen(false) runs first.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.wallet.MyWalletScreen
import androidx.navigation.NavHostController

class MyWalletRoute(
    private val sharedTransitionLayout: SharedTransitionScope,
    private val navController: NavController
) {

    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) = requestFullScreen(false).let {
        // Both scopes reach the screen together, the shared one as receiver and the content one as
        // an argument, along with the controller.
        sharedTransitionLayout.MyWalletScreen(
            animatedVisibilityScope = animatedVisibilityScope,
            navController = navController,
        )
    }

}

@Composable
internal fun AnimatedContentScope.MyWalletDestination(sharedTransitionScope: SharedTransitionScope, navController: NavHostController) =
    MyWalletRoute(sharedTransitionScope, navController)(this, navBackStackEntry())
