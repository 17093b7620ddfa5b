package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.chat.ChatToRestaurantScreen
import com.alvarix.ui.common_widget.requestFullScreen

/**
 * Destination content for the chat-to-restaurant screen; it keeps only the NavController and reads
 * no back-stack arguments.
 */
class ChatToRestaurantRoute(
    private val navController: NavController
) : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) = requestFullScreen(false).let {
        // requestFullScreen(false) runs on every invocation, before the screen is emitted.
        ChatToRestaurantScreen(
            navController = navController,
        )
    }

}
