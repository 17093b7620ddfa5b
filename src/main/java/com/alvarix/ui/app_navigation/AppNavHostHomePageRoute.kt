/*
 * Shows the restaurant menu page for the restaurant id stored in the app preferences, not one
 * taken from the navigation arguments. The cart view model comes from the caller, so the caller
 * decides which instance the page shares.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.menu.RestaurantMenuPage
import com.alvarix.ui.online_basket.CartViewModel
import androidx.navigation.NavHostController

@Composable
fun AppNavHostHomePageRoute(
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
    navController: NavController,
    cartViewModel: CartViewModel
) {
    requestFullScreen(false)
    val baseViewModel: BaseViewModel = hiltViewModel()
    // The id is read again on each recomposition, so a changed stored id takes effect the next
    // time this composes.
    val curRestId = MyApp.ourInstance.myPreferences.currentRestaurantId
    RestaurantMenuPage(
        navController = navController,
        baseViewModel = baseViewModel,
        restaurantId = curRestId.toNonNullString(),
        cartViewModel = cartViewModel
    )
}

/**
 * Unlike the other destinations here, this one needs the caller's cart view model.
 */
@Composable
internal fun AnimatedContentScope.HomePageDestination(navController: NavHostController, cartViewModel: CartViewModel) =
    AppNavHostHomePageRoute(this, navBackStackEntry(), navController, cartViewModel)
