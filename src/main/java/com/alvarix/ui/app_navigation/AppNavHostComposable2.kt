package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.auth_selection.AuthSelectionScreen
import com.alvarix.ui.common_widget.requestFullScreen

@Composable
fun AppNavHostComposable2(
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
    sharedTransitionScope: SharedTransitionScope,
    navController: NavController
) {
    requestFullScreen(false)
    // The destination's AnimatedContentScope is handed to the auth screen together with the
    // controller.
    com.alvarix.ui.auth_selection.AuthSelectionScreen(navController, animatedContentScope = scope)
}
