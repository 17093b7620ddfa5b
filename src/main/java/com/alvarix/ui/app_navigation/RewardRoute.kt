/*
 * Shows the rewards screen inside the held shared transition scope. The destination's animated
 * content scope serves as the screen's animatedVisibilityScope, so shared elements can animate
 * across the navigation transition. RewardDestination builds the route and invokes it with the
 * entry from navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.reward.RewardScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class RewardRoute(private val sharedTransitionScope: SharedTransitionScope, private val navController: NavHostController) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        // Called on each composition, before the screen is emitted.
        requestFullScreen(false)
        sharedTransitionScope.RewardScreen(
            animatedVisibilityScope = contentScope,
            navController = navController,
        )
    }
}

@Composable
internal fun AnimatedContentScope.RewardDestination(sharedTransitionScope: SharedTransitionScope, navController: NavHostController) =
    RewardRoute(sharedTransitionScope, navController)(this, navBackStackEntry())
