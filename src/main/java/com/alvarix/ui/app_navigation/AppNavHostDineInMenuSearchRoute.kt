package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.dinein_menu.DineInMenuSearch
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavHostController

@Composable
fun AppNavHostDineInMenuSearchRoute(
    scope: AnimatedVisibilityScope,
    navBackStackEntry: NavBackStackEntry,
    navController: NavController
) {
    // The restaurant goes through toNonNullString (the search screen takes no business id), while the order object is passed on
    // possibly null.
    val restaurant = navBackStackEntry.arguments?.getString("RESTAURANT")
    val businessId = navBackStackEntry.arguments?.getString("BUSINESS_ID")
    val orderObj = navBackStackEntry.arguments?.getString("orderObject")
    requestFullScreen(false)

    // Share the view model with this destination's back stack entry while the back stack has one
    val dineInMenuViewModel: DineInMenuViewModel = if (navController.currentBackStackEntry != null) {
        // Scoping to that entry keeps one model for it, cleared when the entry is popped.
        hiltViewModel(navBackStackEntry)
    } else {
        // Falls back to the local view model store owner of this composition.
        hiltViewModel()
    }

    DineInMenuSearch(
        navController,
        restModel = restaurant.toNonNullString(),
        orderJson = orderObj,
        viewModel = dineInMenuViewModel
    )
}

@Composable
internal fun AnimatedContentScope.DineInMenuSearchDestination(navController: NavHostController) =
    AppNavHostDineInMenuSearchRoute(this, navBackStackEntry(), navController)
