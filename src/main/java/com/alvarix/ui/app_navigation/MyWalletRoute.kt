package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.wallet.MyWalletScreen

/**
 * Wallet destination; it needs the enclosing SharedTransitionScope because MyWalletScreen is an
 * extension on that scope.
 */
class MyWalletRoute(
    private val sharedTransitionLayout: SharedTransitionScope,
    private val navController: NavController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    @OptIn(ExperimentalSharedTransitionApi::class)
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) = requestFullScreen(false).let {
        // The host's content scope is passed on as the animated visibility scope for shared
        // transitions.
        sharedTransitionLayout.MyWalletScreen(
            animatedVisibilityScope = animatedVisibilityScope,
            navController = navController,
        )
    }

}
