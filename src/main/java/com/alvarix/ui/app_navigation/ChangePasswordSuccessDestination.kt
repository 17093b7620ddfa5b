/*
 * Shows ChangePasswordSuccess with the controller and a FROM_BASKET flag taken from the back stack
 * entry arguments.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.password_success.ChangePasswordSuccess

//change password success route
@Composable
internal fun AnimatedContentScope.ChangePasswordSuccessDestination(
    navController: NavHostController
) {
    val backStackEntry = navBackStackEntry()
    // Kotlin's String?.toBoolean is true only for "true" in any case: "TRUE" gives true, while "1"
    // or a missing key gives false.
    val fromBasket =
        backStackEntry.arguments?.getString("FROM_BASKET").toBoolean()

    requestFullScreen(false)

    ChangePasswordSuccess(navController,fromBasket)
}
