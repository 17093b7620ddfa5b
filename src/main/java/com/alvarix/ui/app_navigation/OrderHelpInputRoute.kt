/*
 * Decodes the OrderDetailKey JSON argument into an OrderHistory and feeds it, with the nav
 * controller, into the OrderHelpInput screen. requestFullScreen(false) runs first, and the order
 * id is logged. When no argument was passed, the screen receives a null history.
 */
package com.alvarix.ui.app_navigation

import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.model.OrderHistory
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.order_help.OrderHelpInput
import com.google.gson.Gson
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavHostController

class OrderHelpInputRoute(
    private val navController: NavController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) = requestFullScreen(false).let {
        // Parse the orderDetails JSON string
        val orderDetailString = navBackStackEntry.arguments?.getString("OrderDetailKey")
        // Example: an absent key or "" gives null; a JSON object string is decoded through
        // OrderHelpInputTypeToken, and malformed JSON makes Gson throw.
        val orderDetail = if (orderDetailString?.isNotEmpty() == true) {
            Gson().fromJson<OrderHistory>(orderDetailString, OrderHelpInputTypeToken().type)
        } else {
            null
        }
        Log.e("AppNavHost","HelpOrder: ${orderDetail?.id}")
        OrderHelpInput(
            navController = navController,
            history = orderDetail,
        )
    }

}

@Composable
internal fun AnimatedContentScope.OrderHelpInputDestination(navController: NavHostController) =
    OrderHelpInputRoute(navController)(this, navBackStackEntry())
