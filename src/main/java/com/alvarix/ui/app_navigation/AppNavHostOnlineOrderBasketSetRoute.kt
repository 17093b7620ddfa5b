package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.OnlineOrderBasket

/**
 * Basket destination in the AnimatedVisibilityScope shape. It reads the same two arguments as the
 * AnimatedContentScope basket route.
 */
internal class AppNavHostOnlineOrderBasketSetRoute(
    private val navController: NavHostController,
    private val cartViewModel: CartViewModel,
) : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int
    ) {
        requestFullScreen(false)
        // "selectedOrder" is required. selectedOrder!! throws NullPointerException on first
        // composition when the key or the arguments bundle is missing.
        val selectedOrder = p2.arguments?.getString("selectedOrder")
        // from_screen_name is optional and is made non-null before it reaches the basket.
        val fromScreenName = p2.arguments?.getString("from_screen_name")
        OnlineOrderBasket(
            navController = navController,
            selectedOrder = selectedOrder!!,
            cartViewModel = cartViewModel,
            fromScreenName = fromScreenName.toNonNullString()
        )

    }

}
