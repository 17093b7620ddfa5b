/*
 * Reads userId and FROM_BASKET from the back stack entry and shows ResetPassword inside the
 * supplied shared transition scope, so the screen gets both the shared scope and this animated
 * scope.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.reset_password.ResetPassword

//resetpassword route
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun AnimatedContentScope.ResetPasswordDestination(
    sharedTransitionScope: SharedTransitionScope,
    navController : NavHostController
) {
    val backStackEntry = navBackStackEntry()
    // Missing arguments or a missing key give an empty userId rather than null.
    val userId = backStackEntry.arguments?.getString("userId") ?: ""
    // The flag becomes isPreview on the screen; only a case-insensitive "true" gives true, so an
    // absent value gives false.
    val fromBasket =
        backStackEntry.arguments?.getString("FROM_BASKET").toBoolean()

    requestFullScreen(false)
    // This destination's animated content scope is passed to the screen as its animatedContentScope.
    sharedTransitionScope.ResetPassword(
        navController = navController,
        animatedContentScope = this,
        userId = userId,
        isPreview = fromBasket
    )
}
