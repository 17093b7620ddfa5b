/*
 * Decodes the OrderDetailKey argument into an OrderHistory and shows HelpOrderScreen for it, after
 * calling requestFullScreen(false). HelpOrderDestination builds the route with the host controller
 * and invokes it with its own scope and the current back-stack entry.
 */
package com.alvarix.ui.app_navigation

import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.model.OrderHistory
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.order_help.HelpOrderScreen
import com.google.gson.Gson
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavHostController

class HelpOrderRoute(
    private val navController: NavController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) = requestFullScreen(false).let {
        // Parse the orderDetails JSON string
        val orderDetailString = navBackStackEntry.arguments?.getString("OrderDetailKey")
        // An empty or absent argument yields null without calling Gson.
        val orderDetail = if (orderDetailString?.isNotEmpty() == true) {
            Gson().fromJson<OrderHistory>(orderDetailString, HelpOrderTypeToken().type)
        } else {
            null
        }
        // Logs the decoded id at error level under the AppNavHost tag; with no argument the
        // message is "HelpOrder: null".
        Log.e("AppNavHost","HelpOrder: ${orderDetail?.id}")
        HelpOrderScreen(
            navController = navController,
            history = orderDetail,
        )
    }

}

@Composable
internal fun AnimatedContentScope.HelpOrderDestination(navController: NavHostController) =
    HelpOrderRoute(navController)(this, navBackStackEntry())
