/*
 * Reads the RESTAURANT argument of the back-stack entry and decodes it into a Restaurant with
 * Gson, after calling requestFullScreen(false). RestaurantRoute is an object, so
 * WriteReviewDestination calls its invoke without building an instance.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.requestFullScreen
import com.google.gson.Gson

object RestaurantRoute {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) = requestFullScreen(false).let {
        // The restaurant argument is parsed but nothing is shown for it
        val restaurantData = navBackStackEntry.arguments?.getString("RESTAURANT")
        // An empty or missing string gives null; otherwise RestaurantTypeToken supplies the Gson
        // target type.
        val restaurant = if (restaurantData?.isNotEmpty() == true) {
            Gson().fromJson<Restaurant>(restaurantData, RestaurantTypeToken().type)
        } else {
            null
        }
    }

}

@Composable
internal fun AnimatedContentScope.WriteReviewDestination() =
    RestaurantRoute(this, navBackStackEntry())
