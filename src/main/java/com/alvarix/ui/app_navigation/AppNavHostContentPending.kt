package com.alvarix.ui.app_navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Off the build list for now: AppNavHostContent's route whose screen (DineInBasket) does not compile
 * yet, moved out of AppNavHostContent.routes as it stands. When DineInBasket compiles, the block goes
 * back to its place there (after the RESTAURANT_SEARCH route) and this file is deleted.
 */
internal fun NavGraphBuilder.pendingRoutes(navController: NavHostController) {
            composable(
                route = "${NavigationItem.DINEIN_BASKET.route}/{selected_order_items}/{RESTAURANT}/{created_order}/{order_model}",
                arguments = listOf(

                    navArgument("selected_order_items") {
                        type = NavType.StringType
                    },

                    navArgument("RESTAURANT") {
                        type = NavType.StringType
                    },
                    navArgument("created_order") {
                        // created_order is the only Boolean in this route and must be "true" or
                        // "false". The other three segments are strings.
                        type = NavType.BoolType
                    },

                    navArgument("order_model") {
                        type = NavType.StringType
                    }
                )
            ) {
                DineInBasketDestination(navController)
            }
}
