/*
 * Restaurant menu destination: it takes the restaurant id from the RESTAURANT_ID route argument,
 * calls requestFullScreen(false), and shows RestaurantMenuPage with a BaseViewModel from
 * hiltViewModel and the caller's CartViewModel. The composable only needs an
 * AnimatedVisibilityScope, which the AnimatedContentScope extension below satisfies by passing
 * itself.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.menu.RestaurantMenuPage
import com.alvarix.ui.online_basket.CartViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavHostController

@Composable
fun AppNavHostRestaurantMenuRoute(
    scope: AnimatedVisibilityScope,
    navBackStackEntry: NavBackStackEntry,
    navController: NavController,
    cartViewModel: CartViewModel
) {
    // Unlike the preferences-based menu route, the id comes from the route argument; it may be
    // null and goes through toNonNullString first.
    val restaurantId = navBackStackEntry.arguments?.getString("RESTAURANT_ID")
    requestFullScreen(false)
    // Scoped to the local view model store owner.
    val baseViewModel: BaseViewModel = hiltViewModel()
    // The cart view model is the caller's instance, while the BaseViewModel above is resolved
    // inside this destination.
    RestaurantMenuPage(
        navController = navController,
        baseViewModel = baseViewModel,
        restaurantId = restaurantId.toNonNullString(),
        cartViewModel = cartViewModel
    )
}

/**
 * AnimatedContentScope is an AnimatedVisibilityScope, so this receiver can be passed as the scope
 * argument.
 */
@Composable
internal fun AnimatedContentScope.RestaurantMenuDestination(navController: NavHostController, cartViewModel: CartViewModel) =
    AppNavHostRestaurantMenuRoute(this, navBackStackEntry(), navController, cartViewModel)
