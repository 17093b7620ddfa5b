/*
 * Builds the dine-in menu page for a back stack entry, reading the restaurant and order strings
 * from its arguments and supplying two Hilt view models with different scopes.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.dinein_menu.DineInMenuPage
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavHostController

@Composable
fun AppNavHostDineInMenuRoute(
    scope: AnimatedVisibilityScope,
    navBackStackEntry: NavBackStackEntry,
    navController: NavController
) {
    // Both arguments may be null and are forwarded as is.
    val restaurant = navBackStackEntry.arguments?.getString("dienInRestaurantModel")
    val orderObj = navBackStackEntry.arguments?.getString("orderObject")
    // Scoping to this back stack entry keeps the menu view model alive for as long as the entry
    // stays on the stack.
    val dineInMenuViewModel: DineInMenuViewModel = hiltViewModel(navBackStackEntry)
    requestFullScreen(false)
    // No owner is given, so this uses the composition's default view model store owner.
    val baseViewModel: BaseViewModel = hiltViewModel()
    DineInMenuPage(
        navController = navController,
        baseViewModel = baseViewModel,
        mDineInRestaurantModal = restaurant,
        mCreatedOrder = orderObj,
        viewModel = dineInMenuViewModel
    )
}

@Composable
internal fun AnimatedContentScope.DineInMenuDestination(navController: NavHostController) =
    AppNavHostDineInMenuRoute(this, navBackStackEntry(), navController)
