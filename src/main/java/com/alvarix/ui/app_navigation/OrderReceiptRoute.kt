/*
 * Shows the receipt for the order whose ORDER_ID is read from the back stack entry. The screen
 * runs inside the held shared transition scope and the destination's animated content scope, for
 * shared-element animation. ReceiptDestination builds the route and invokes it with the entry from
 * navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.order_receipt.OrderReceiptScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class OrderReceiptRoute(private val sharedTransitionScope: SharedTransitionScope, private val navController: NavHostController) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        // This is null when the key is absent or the entry has no arguments; toNonNullString
        // converts it before it reaches the screen.
        val orderId = navBackStackEntry.arguments?.getString("ORDER_ID")
        requestFullScreen(false)
        sharedTransitionScope.OrderReceiptScreen(
            animatedVisibilityScope = contentScope,
            navController = navController,
            orderId = orderId.toNonNullString()
        )
    }
}

@Composable
internal fun AnimatedContentScope.ReceiptDestination(sharedTransitionScope: SharedTransitionScope, navController: NavHostController) =
    OrderReceiptRoute(sharedTransitionScope, navController)(this, navBackStackEntry())
