/*
 * Turns the OrderDetailKey argument of the back-stack entry into an OrderHistory and shows it in
 * HelpOrderPreview. Gson decodes the JSON through HelpOrderPreviewTypeToken, the order id is
 * logged, and the screen receives the controller and a history that may be null.
 * requestFullScreen(false) is called before any of this.
 */
package com.alvarix.ui.app_navigation

import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.model.OrderHistory
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.order_help.HelpOrderPreview
import com.google.gson.Gson
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavHostController

class HelpOrderPreviewRoute(
    private val navController: NavController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) = requestFullScreen(false).let {
        // Parse the orderDetails JSON string
        val orderDetailString = navBackStackEntry.arguments?.getString("OrderDetailKey")
        // A null bundle, a missing key and an empty string all skip Gson and give a null history;
        // malformed text makes Gson throw instead.
        val orderDetail = if (orderDetailString?.isNotEmpty() == true) {
            Gson().fromJson<OrderHistory>(orderDetailString, HelpOrderPreviewTypeToken().type)
        } else {
            null
        }
        Log.e("AppNavHost","HelpOrder: ${orderDetail?.id}")
        HelpOrderPreview(
            navController = navController,
            history = orderDetail,
        )
    }

}

@Composable
internal fun AnimatedContentScope.HelpOrderPreviewDestination(navController: NavHostController) =
    HelpOrderPreviewRoute(navController)(this, navBackStackEntry())
