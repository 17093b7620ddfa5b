/*
 * Composes the order confirmation screen for a destination. It reads the order id, message and
 * status id from the entry's arguments and passes them with the controller and a cart view model.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.order_confirmation.OrderConfirmationScreen
import androidx.compose.animation.AnimatedContentScope

/**
 * The cart view model comes first and the controller second, the reverse of the checkout route.
 * OrderConfirmationDestination passes them in that same order.
 */
internal class AppNavHostOrderConfirmationRoute(
    private val cartViewModel: CartViewModel?,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    )   {

        // The three arguments stay nullable and reach OrderConfirmationScreen as they are, so the
        // screen sees null for any key missing from the bundle.
        val orderId = navBackStackEntry.arguments?.getString("ORDER_ID")
        val message = navBackStackEntry.arguments?.getString("MESSAGE")
        val orderStatusId = navBackStackEntry.arguments?.getString("ORDERSTATUSID")
        requestFullScreen(false)
        // cartViewModel!! throws NullPointerException for a route built with null.
        // OrderConfirmationDestination accepts only a non-null CartViewModel.
        OrderConfirmationScreen(
            navController = navController,
            cartViewModel = cartViewModel!!,
            orderId = orderId,
            orderStatus = orderStatusId,
            message = message,
        )

    }

}

@Composable
internal fun AnimatedContentScope.OrderConfirmationDestination(cartViewModel: CartViewModel, navController: NavHostController) =
    AppNavHostOrderConfirmationRoute(cartViewModel, navController)(this, navBackStackEntry())
