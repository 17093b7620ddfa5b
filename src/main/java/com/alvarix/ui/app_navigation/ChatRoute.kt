/*
 * Wraps ChatScreen as a navigation destination that reads no arguments and passes on only the nav
 * controller, after calling requestFullScreen(false).
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.chat.ChatScreen
import com.alvarix.ui.common_widget.requestFullScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavHostController

class ChatRoute(
    private val navController: NavController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) = requestFullScreen(false).let {
        ChatScreen(
            navController = navController,
        )
    }

}

/**
 * Passes this AnimatedContentScope where an AnimatedVisibilityScope is expected, which compiles
 * because the former extends the latter; a new ChatRoute is built on each composition.
 */
@Composable
internal fun AnimatedContentScope.ChatDestination(navController: NavHostController) =
    ChatRoute(navController)(this, navBackStackEntry())
