/*
 * Composes the checkout screen for a destination, passing it the navigation controller and a cart
 * view model supplied by the caller.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.checkout.CheckoutScreen
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.online_basket.CartViewModel
import androidx.compose.animation.AnimatedContentScope

/**
 * cartViewModel is declared nullable, but invoke dereferences it with !!, so a route built with
 * null throws NullPointerException when it composes.
 */
internal class AppNavHostCheckoutRoute(
    private val navController: NavHostController,
    private val cartViewModel: CartViewModel?,
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        requestFullScreen(false)
        CheckoutScreen(navController = navController, cartViewModel = cartViewModel!!)

    }

}

/**
 * Accepts only a non-null CartViewModel. The AnimatedContentScope receiver fits invoke's
 * AnimatedVisibilityScope parameter because it extends that interface.
 */
@Composable
internal fun AnimatedContentScope.CartCheckoutDestination(navController: NavHostController, cartViewModel: CartViewModel) =
    AppNavHostCheckoutRoute(navController, cartViewModel)(this, navBackStackEntry())
