package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.reward.RewardScreen
import g0.AnimatedContentScope
import g0.SharedTransitionScope
import i3.NavBackStackEntry
import i3.NavHostController

class RewardRoute(private val sharedTransitionScope: SharedTransitionScope, private val navController: NavHostController) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        requestFullScreen(false)
        // The screen receives this destination's AnimatedContentScope and navController only; no
        // navigation arguments are read from the back stack entry.
        com.alvarix.ui.reward.RewardScreen(
            animatedContentScope = contentScope,
            navController = navController,
        )
    }
}
