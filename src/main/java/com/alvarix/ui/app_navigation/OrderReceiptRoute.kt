package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.order_receipt.OrderReceiptScreen
import g0.AnimatedContentScope
import g0.SharedTransitionScope
import i3.NavBackStackEntry
import i3.NavHostController

/**
 * Renders the receipt for the ORDER_ID navigation argument passed to this destination.
 */
class OrderReceiptRoute(private val sharedTransitionScope: SharedTransitionScope, private val navController: NavHostController) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        // Null when the arguments bundle or the ORDER_ID key is absent; toNonNullString is applied
        // before the value reaches the screen.
        val orderId = navBackStackEntry.arguments?.getString("ORDER_ID")
        requestFullScreen(false)
        com.alvarix.ui.order_receipt.OrderReceiptScreen(
            animatedContentScope = contentScope,
            navController = navController,
            orderId = orderId.toNonNullString()
        )
    }
}
