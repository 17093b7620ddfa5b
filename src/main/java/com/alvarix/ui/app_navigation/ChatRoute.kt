package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.chat.ChatScreen
import com.alvarix.ui.common_widget.requestFullScreen

/**
 * Destination content for the chat screen; none of the back-stack arguments are read.
 */
class ChatRoute(
    private val navController: NavController
) : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) = requestFullScreen(false).let {
        // requestFullScreen(false) runs first on every invocation, then the screen is emitted.
        ChatScreen(
            navController = navController,
        )
    }

}
