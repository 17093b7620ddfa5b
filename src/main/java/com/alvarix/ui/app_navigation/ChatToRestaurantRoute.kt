/*
 * Wraps ChatToRestaurantScreen as a navigation destination: requestFullScreen(false) is called
 * first, and the screen then gets the controller the route was built with.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.chat.ChatToRestaurantScreen
import com.alvarix.ui.common_widget.requestFullScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavHostController

class ChatToRestaurantRoute(
    private val navController: NavController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) = requestFullScreen(false).let {
        // The let block ignores the value requestFullScreen returns and yields the screen call's
        // result as the result of invoke.
        ChatToRestaurantScreen(
            navController = navController,
        )
    }

}

@Composable
internal fun AnimatedContentScope.ChatToRestaurantDestination(navController: NavHostController) =
    ChatToRestaurantRoute(navController)(this, navBackStackEntry())
