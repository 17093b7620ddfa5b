/*
 * Composes the online order basket for a destination. It reads the selected order and the
 * originating screen name from the entry's arguments and passes them with the caller's
 * CartViewModel.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.OnlineOrderBasket

internal class AppNavHostOnlineOrderBasketRoute(
    private val navController: NavHostController,
    private val cartViewModel: CartViewModel,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        requestFullScreen(false)
        // This value is dereferenced with !! below, so this destination must be navigated to with
        // a "selectedOrder" argument. A missing key or bundle throws NullPointerException during
        // composition.
        val selectedOrder = navBackStackEntry.arguments?.getString("selectedOrder")
        // This argument is optional. Its nullable value goes through toNonNullString before
        // reaching fromWhichScreen.
        val fromScreenName = navBackStackEntry.arguments?.getString("from_screen_name")
        OnlineOrderBasket(
            navController = navController,
            selectedRestaurant = selectedOrder!!,
            viewModel = cartViewModel,
            fromWhichScreen = fromScreenName.toNonNullString()
        )

    }

}

/**
 * The CartViewModel comes from the caller and is not created here, so the basket uses whatever
 * instance the host passes in.
 */
@Composable
internal fun AnimatedContentScope.OnlineOrderBasketCheckoutDestination(navController: NavHostController, cartViewModel: CartViewModel) =
    AppNavHostOnlineOrderBasketRoute(navController, cartViewModel)(this, navBackStackEntry())
