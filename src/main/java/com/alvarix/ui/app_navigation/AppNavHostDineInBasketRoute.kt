/*
 * Composes the dine-in basket destination. It picks a DineInMenuViewModel, reads the order, item
 * and restaurant strings from the back stack entry's arguments, and hands them with the controller
 * to DineInBasket.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.dinein_basket.DineInBasket
import com.alvarix.ui.dinein_menu.DineInMenuViewModel

internal class AppNavHostDineInBasketRoute(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {

        // When navController.previousBackStackEntry is set, the view model comes from that entry, so the
        // basket reuses its instance. Otherwise the view model is scoped to the current
        // destination.
        val viewModel: DineInMenuViewModel = navController.previousBackStackEntry?.let { hiltViewModel(it) } ?: hiltViewModel()
        // Every argument is read through arguments?., so each value is null when the entry has no
        // bundle. selected_order_items and RESTAURANT then go through toNonNullString, while
        // order_model reaches orderJson still nullable.
        val selectedItem = navBackStackEntry.arguments?.getString("selected_order_items")
        val restaurant = navBackStackEntry.arguments?.getString("RESTAURANT")
        val orderModel = navBackStackEntry.arguments?.getString("order_model")
        // isFromRetry is a nullable Boolean: false when the bundle lacks "created_order" and null
        // when there is no bundle at all. It is passed unchanged as showOrder.
        val isFromRetry = navBackStackEntry.arguments?.getBoolean("created_order", false)

        requestFullScreen(false)
        DineInBasket(
            navController = navController,
            orderJson = orderModel,
            selectedOrderItem = selectedItem.toNonNullString(),
            restModel = restaurant.toNonNullString(),
            viewModel = viewModel,
            showOrder = isFromRetry
        )


    }

}

@Composable
internal fun AnimatedContentScope.DineInBasketDestination(navController: NavHostController) =
    AppNavHostDineInBasketRoute(navController)(this, navBackStackEntry())
