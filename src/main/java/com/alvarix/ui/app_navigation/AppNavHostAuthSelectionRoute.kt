/*
 * AuthSelectionDestination runs inside the NavHost's AnimatedContentScope and passes that scope,
 * the entry from navBackStackEntry() and the controller to AppNavHostAuthSelectionRoute. That
 * route calls requestFullScreen(false) and then renders AuthSelectionScreen as an extension on the
 * shared transition scope.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.auth_selection.AuthSelectionScreen
import com.alvarix.ui.common_widget.requestFullScreen
import androidx.navigation.NavHostController

@Composable
fun AppNavHostAuthSelectionRoute(
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
    sharedTransitionScope: SharedTransitionScope,
    navController: NavController
) {
    requestFullScreen(false)
    // The destination's AnimatedContentScope is handed to the auth screen together with the
    // controller.
    sharedTransitionScope.AuthSelectionScreen(navController, animatedVisibilityScope = scope)
}

/**
 * Must be called from the destination's own composition, because navBackStackEntry() casts the
 * current ViewModelStoreOwner.
 */
@Composable
internal fun AnimatedContentScope.AuthSelectionDestination(sharedTransitionScope: SharedTransitionScope, navController: NavHostController) =
    AppNavHostAuthSelectionRoute(this, navBackStackEntry(), sharedTransitionScope, navController)
