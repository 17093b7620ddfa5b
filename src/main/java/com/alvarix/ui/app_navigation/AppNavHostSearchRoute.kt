/*
 * Composes the menu search screen for a destination. It reads three string arguments from the back
 * stack entry and passes them with the controller and a BaseViewModel supplied by the caller.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.search_menu.SearchScreen

internal class AppNavHostSearchRoute(
    private val navController: NavHostController,
    private val baseViewModel: BaseViewModel
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Keys map to parameters as follows: RESTAURANT_LIST becomes menuItemsJson, RESTAURANT
        // becomes restaurantJson, and selectedOrder becomes the screen's viewModel parameter. The
        // BaseViewModel goes to model.
        val restaurantList = navBackStackEntry.arguments?.getString("RESTAURANT_LIST")
        val selectedRestaurant = navBackStackEntry.arguments?.getString("RESTAURANT")
        val selectedOrder = navBackStackEntry.arguments?.getString("selectedOrder")
        // All three strings remain nullable and none is checked here, so absent keys reach
        // SearchScreen as null.
        requestFullScreen(false)
        SearchScreen(
            menuItemsJson = restaurantList,
            navController = navController,
            restaurantJson = selectedRestaurant,
            viewModel = selectedOrder,
            model = baseViewModel
        )

    }

}

@Composable
internal fun AnimatedContentScope.SearchDestination(navController: NavHostController, baseViewModel: BaseViewModel) =
    AppNavHostSearchRoute(navController, baseViewModel)(this, navBackStackEntry())
