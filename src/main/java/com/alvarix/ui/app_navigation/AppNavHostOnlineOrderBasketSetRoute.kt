/*
 * Composes the same OnlineOrderBasket screen as AppNavHostOnlineOrderBasketRoute and reads the
 * arguments the same way. Its invoke takes an AnimatedVisibilityScope, and its entry point is
 * OnlineOrderBasketDestination.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.OnlineOrderBasket
import androidx.compose.animation.AnimatedContentScope

internal class AppNavHostOnlineOrderBasketSetRoute(
    private val navController: NavHostController,
    private val cartViewModel: CartViewModel,
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        requestFullScreen(false)
        // Precondition: "selectedOrder" must be present in the entry's arguments. The !! on
        // selectedRestaurant throws NullPointerException when either the bundle or the key is
        // absent.
        val selectedOrder = navBackStackEntry.arguments?.getString("selectedOrder")
        // from_screen_name may be absent, and toNonNullString is applied before it becomes
        // fromWhichScreen.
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
 * The receiver can be passed to invoke because AnimatedContentScope extends
 * AnimatedVisibilityScope. The CartViewModel is supplied by the caller, so the basket shares that
 * instance.
 */
@Composable
internal fun AnimatedContentScope.OnlineOrderBasketDestination(navController: NavHostController, cartViewModel: CartViewModel) =
    AppNavHostOnlineOrderBasketSetRoute(navController, cartViewModel)(this, navBackStackEntry())
