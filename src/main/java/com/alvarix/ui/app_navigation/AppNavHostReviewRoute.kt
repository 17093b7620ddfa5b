/*
 * Composes the review screen for a destination, reading the restaurant JSON string from the
 * entry's "RESTAURANT" argument.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.menu.ReviewScreen

internal class AppNavHostReviewRoute(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The value stays nullable. A missing key or bundle reaches ReviewScreen as a null
        // restaurantJson instead of failing here.
        val restaurantString = navBackStackEntry.arguments?.getString("RESTAURANT")
        requestFullScreen(false)
        ReviewScreen(restaurantJson = restaurantString, navController = navController)

    }

}

@Composable
internal fun AnimatedContentScope.ReviewDestination(navController: NavHostController) =
    AppNavHostReviewRoute(navController)(this, navBackStackEntry())
