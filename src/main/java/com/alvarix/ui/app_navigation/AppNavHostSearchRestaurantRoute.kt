/*
 * Composes the restaurant or cuisine search for a destination. The restaurant and cuisine lists
 * arrive as JSON strings in the entry's arguments.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.search_restaurant.SearchRestaurantOrCuisine
import androidx.compose.animation.AnimatedContentScope

internal class AppNavHostSearchRestaurantRoute(

    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Both lists are read through arguments?. and passed on nullable, so a missing key gives
        // the screen null rather than failing here.
        val restaurantList = navBackStackEntry.arguments?.getString("RESTAURANT_LIST")
        val cuisinesList = navBackStackEntry.arguments?.getString("CUISINE_LIST")
        requestFullScreen(false)
        SearchRestaurantOrCuisine(navController = navController, restaurantJson = restaurantList, cuisineJson = cuisinesList)

    }

}

/**
 * The AnimatedContentScope receiver satisfies invoke's AnimatedVisibilityScope parameter because
 * it extends that interface.
 */
@Composable
internal fun AnimatedContentScope.RestaurantSearchDestination(navController: NavHostController) =
    AppNavHostSearchRestaurantRoute(navController)(this, navBackStackEntry())
