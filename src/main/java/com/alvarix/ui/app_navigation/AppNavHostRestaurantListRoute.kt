/*
 * Restaurant list destination: it reads the cuisine id and name string arguments, calls
 * requestFullScreen(false), and opens RestaurantListPage with them. The BaseViewModel is supplied
 * by the caller, not created here, so the list page uses whatever instance the nav graph passes
 * in.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.restaurant_list.RestaurantListPage
import androidx.navigation.NavHostController

@Composable
fun AppNavHostRestaurantListRoute(
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
    navController: NavController,
    baseViewModel: BaseViewModel
) {
    // Each value is null when the entry has no arguments or the key is absent; the list page
    // receives both unchanged.
    val id = navBackStackEntry.arguments?.getString("cuisine_id")
    val name = navBackStackEntry.arguments?.getString("cuisine_name")
    requestFullScreen(false)
    // The id becomes filterText and the name becomes searchText, each via toNonNullString.
    RestaurantListPage(
        navController = navController,
        filterText = id.toNonNullString(),
        searchText = name.toNonNullString(),
        baseViewModel = baseViewModel
    )
}

/**
 * The receiver scope supplies the back stack entry, while the caller supplies both the controller
 * and the view model.
 */
@Composable
internal fun AnimatedContentScope.RestaurantListDestination(navController: NavHostController, baseViewModel: BaseViewModel) =
    AppNavHostRestaurantListRoute(this, navBackStackEntry(), navController, baseViewModel)
