package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.my_addresses.MyAddressesScreen
import g0.AnimatedContentScope
import g0.SharedTransitionScope
import i3.NavBackStackEntry
import i3.NavHostController

class MyAddressesRoute(
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {

        requestFullScreen(false)
        // Passes the AnimatedContentScope supplied for this composition, so the screen's
        // animations follow this destination's enter and exit transition.
        com.alvarix.ui.my_addresses.MyAddressesScreen(
            navController = navController,
            animatedContentScope = contentScope
        )
    }
}
