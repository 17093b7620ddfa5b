package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.alvarix.base.BaseViewModel
import com.alvarix.model.NavAnimationConfig
import com.alvarix.ui.online_basket.CartViewModel

/**
 * Off the build list for now: AppNavHostContent's six routes whose screens do not compile yet
 * (DineInBasket, ReviewScreen, OnlineOrderBasket twice, CheckoutScreen, SearchScreen), moved out of
 * AppNavHostContent.routes as they stand. When the screens compile, the blocks go back to their
 * places there (the first five after the RESTAURANT_SEARCH route, SEARCH after BOOKING_HISTORY)
 * and this file is deleted.
 */
internal fun NavGraphBuilder.pendingRoutes(navController: NavHostController, baseViewModel: BaseViewModel, cartViewModel: CartViewModel) {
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
            composable(
                route = "${NavigationItem.ReviewScreen.route}/{RESTAURANT}",
                arguments = listOf(navArgument("RESTAURANT") {
                    type = NavType.StringType
                },)
            ) {
                ReviewDestination(navController)
            }
            setComposable(
                route = "${NavigationItem.ONLINE_ORDER_BASKET.route}/{selectedOrder}/{from_screen_name}",
                animation = NavAnimationConfig(
                    exit = {
                        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(800))
                    },
                    popExit = {
                        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(800))
                    }
                ),
                arguments = listOf(navArgument("selectedOrder") {
                    type = NavType.StringType
                },
                    navArgument("from_screen_name") {
                        type = NavType.StringType
                    },
                    )
            ) {
                // Leaving the basket slides it up over 800 ms, on both forward navigation and pop.
                OnlineOrderBasketDestination(navController, cartViewModel)
            }

            composable(
                route = "${NavigationItem.ONLINE_ORDER_BASKET_Checkout.route}/{selectedOrder}/{from_screen_name}",
                arguments = listOf(
                    navArgument("selectedOrder") {
                        type = NavType.StringType
                    },
                    navArgument("from_screen_name") {
                        type = NavType.StringType
                    },
                ),

            ) {
                OnlineOrderBasketCheckoutDestination(navController, cartViewModel)
            }

            setComposable(
                route = NavigationItem.CARTCHECKOUT.route,
            ) {
                CartCheckoutDestination(navController, cartViewModel)
            }

            composable(
                route = "${NavigationItem.SEARCH.route}/{RESTAURANT_LIST}/{RESTAURANT}?selectedOrder={selectedOrder}",
                arguments = listOf(
                    navArgument("RESTAURANT_LIST") {
                        type = NavType.StringType
                    },
                    navArgument("RESTAURANT") {
                        type = NavType.StringType
                    },

                    navArgument("selectedOrder") {
                        type = NavType.StringType
                        // The menu opens search with the list and restaurant only.
                        nullable = true
                    }

                    )
            ) {
                SearchDestination(navController, baseViewModel)
            }
}
