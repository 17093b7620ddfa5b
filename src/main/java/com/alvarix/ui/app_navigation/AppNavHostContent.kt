/*
 * Builds the app's whole navigation graph as a NavHost in which each destination maps one route
 * pattern to one screen composable. The class holds the controller, start route, modifier and two
 * view models. Invoking it with a SharedTransitionScope passes that scope into routes, which
 * registers each destination through composable or setComposable. Screens that take baseViewModel
 * or cartViewModel all get the single instance held here, so state in those view models carries
 * from one screen to the next. Route patterns put required values in path segments and optional
 * ones in a query string.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.NavAnimationConfig
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel

/**
 * Keeps the values the destinations are built from for as long as this object lives; nothing here
 * creates, replaces or clears the two view models. The opt-in is needed because
 * SharedTransitionScope belongs to Compose's experimental shared-transition API.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
internal class AppNavHostContent(
    private val navController: NavHostController,
    private val startDestination: String,
    private val modifier: Modifier,
    private val baseViewModel: BaseViewModel,
    private val cartViewModel: CartViewModel
) {
    /**
     * The parameter is the scope of the SharedTransitionLayout the NavHost sits in.
     */
    @Composable
    operator fun invoke(sharedTransitionScope: SharedTransitionScope) {
        // startDestination must equal one of the route strings registered in routes, such as
        // NavigationItem.SPLASH.route, or the graph cannot be built. The builder lambda calls
        // routes as an extension on the NavGraphBuilder that NavHost supplies, and it passes the
        // scope through unchanged.
        NavHost(navController, startDestination, modifier, builder = { routes(sharedTransitionScope) })
    }

    /** The graph's destinations; AppNavHost's NavHost registers them through this. */
    fun NavGraphBuilder.routes(sharedTransitionScope: SharedTransitionScope) {
            // Bare routes like this one declare no arguments. The back stack entry handed to each
            // content lambda is not passed on to any screen here; screens get only navController
            // and, where listed, the shared scope or view models.
            composable(NavigationItem.SPLASH.route) {
                SplashDestination(navController, baseViewModel)
            }
            composable(NavigationItem.AUTH_SELECTION.route){
                AuthSelectionDestination(sharedTransitionScope, navController)
            }
            composable(NavigationItem.ONBOARD_SCREEN.route) {
                OnboardDestination(navController)
            }

            composable(NavigationItem.LoginLanding.route){
                LoginLandingDestination(sharedTransitionScope, navController)
            }

            composable(NavigationItem.Login.route) {
                LoginDestination(sharedTransitionScope, navController)
            }

            composable(NavigationItem.SELECTBRACH.route) {
                SelectBranchDestination(sharedTransitionScope, navController, baseViewModel)
            }

            // Matches only when a Boolean segment follows the signup route, for example "<signup
            // route>/true". BoolType parses that text into a Boolean, so the caller must supply
            // exactly true or false.
            composable("${NavigationItem.SIGNUP.route}/{FROM_BASKET}", listOf(
                navArgument(
                    "FROM_BASKET"
                ) {
                    type = NavType.BoolType
                })
            ) {
                SignUpDestination(navController)
            }

            composable(
                "${NavigationItem.FORGETPASSWORD.route}/{FROM_BASKET}",
                arguments = listOf(
                    navArgument(
                        "FROM_BASKET"
                    ) {
                        type = NavType.BoolType
                    }
                )
            ) {
                // Gets the shared transition scope, like the other login-flow screens registered
                // above.
                ForgetPasswordDestination(sharedTransitionScope, navController)
            }
            // There is no arguments list, so emailAddress, userId and FROM_BASKET are all read as
            // strings. Here FROM_BASKET arrives as the text "true" or "false", not as the Boolean
            // that the signup and forget-password routes declare.
            composable(
                "${NavigationItem.VERIFYPASSWORD.route}/{emailAddress}/{userId}/{FROM_BASKET}"
            ) {
                VerifyPasswordDestination(sharedTransitionScope, navController)
            }
            // As with the verify route, both segments are undeclared and are therefore strings;
            // both are required for the route to match.
            composable(
                "${NavigationItem.RESETPASSWORD.route}/{userId}/{FROM_BASKET}"
            ) {
                ResetPasswordDestination(sharedTransitionScope, navController)
            }
            // FROM_BASKET is undeclared here too, so it is delivered as a string.
            composable(
                "${NavigationItem.CHANGE_PASSWORD_SUCCESS.route}/{FROM_BASKET}"
            ) {
                ChangePasswordSuccessDestination(navController)
            }


            composable(
                NavigationItem.APP_TUTORIAL.route
            ) {
                AppTutorialDestination(navController)
            }

            composable(
                NavigationItem.POST_CODE_INSTRUCTION.route
            ) {
                PostCodeInstructionDestination(navController)
            }

            composable(
                NavigationItem.POST_CODE.route
            ) {
                PostCodeDestination(navController)
            }

            // Home receives the same cartViewModel instance as the restaurant menu, basket,
            // checkout and order-confirmation destinations.
            composable(NavigationItem.HOMEPAGE.route) {
                HomePageDestination(navController, cartViewModel)
            }
            // cuisine_id and cuisine_name are undeclared, so both arrive as strings even when the
            // id is numeric; the route matches only when both segments are present.
            composable(
                route = "${NavigationItem.RESTAURANTLIST.route}/{cuisine_id}/{cuisine_name}"
            ) {
                RestaurantListDestination(navController, baseViewModel)
            }
            composable(
                NavigationItem.EXPLORE.route
            ) {
                ExploreDestination(navController)
            }
            // ReferenceType carries an Int, normally a resource id. The path segment is parsed as
            // a number, so the route must be built with the numeric value rather than a name.
            composable(
                route = "${NavigationItem.DINEINPAGE.route}/{PageType}",
                arguments = listOf(
                    navArgument("PageType") {
                        type = NavType.ReferenceType
                    }
                    )
                ) {
                DineInPageDestination(navController)
                }
            // guest is declared as StringType, so a count such as 4 arrives as the text "4" and
            // whoever reads it has to convert it.
            composable(
                route = "${NavigationItem.RESERVATION_CONFIRM_SUCCESS.route}/{restaurantName}/{guest}",
                arguments = listOf(
                    navArgument("restaurantName") {
                        type = NavType.StringType
                    },
                    navArgument("guest") {
                        type = NavType.StringType
                    },

                    )
            ) {
                ReservationConfirmSuccessDestination(navController)

            }
            // dienInRestaurantModel travels as a single path segment, so any text placed there
            // must have '/' and other reserved characters encoded, or the route will not match.
            composable(
                route = "${NavigationItem.DienInConfirmScreen.route}/{dienInRestaurantModel}",
                arguments = listOf(
                    navArgument("dienInRestaurantModel") {
                        type = NavType.StringType
                    }
                )
            ) {
                DineInConfirmDestination(navController)
            }


            // Supplies only exit and popExit: the menu slides down out of the container over 1500
            // ms both when another screen is pushed over it and when it is popped. Enter
            // transitions are left to whatever setComposable does without them.
            setComposable(
                route = "${NavigationItem.RESTAURANT_MENU.route}/{RESTAURANT_ID}",
                animation = NavAnimationConfig(
                    exit = {
                        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(1500))
                    },
                    popExit = {
                        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(1500))
                    },
                ),
                arguments = listOf(
                    navArgument("RESTAURANT_ID") {
                        // The fallback value is read from preferences when routes builds the
                        // graph, not each time the menu opens. A restaurant id saved after that is
                        // not seen by this default until the graph is built again.
                        type = NavType.StringType
                        // Falls back to the restaurant currently stored in preferences
                        defaultValue = MyApp.ourInstance.myPreferences.currentRestaurantId.toNonNullString()
                    },
                )
            ) {
                RestaurantMenuDestination(navController, cartViewModel)
            }

            // orderObject is marked nullable, but as a path segment it is still part of the
            // pattern. The route needs some segment in that position to match, for example
            // "<route>/<model>/<order>".
            setComposable(
                route = "${NavigationItem.DineInMenuScreen.route}/{dienInRestaurantModel}/{orderObject}",
                arguments = listOf(
                    navArgument("dienInRestaurantModel") {
                        type = NavType.StringType
                    },
                    navArgument("orderObject") {
                        type = NavType.StringType
                        nullable = true
                    },
                )
            ) {
                DineInMenuDestination(navController)
            }
            // Takes the same dienInRestaurantModel string as the confirm and menu routes.
            setComposable(
                route = "${NavigationItem.DineInHistoryScreen.route}/{dienInRestaurantModel}",
                arguments = listOf(
                    navArgument("dienInRestaurantModel") {
                        type = NavType.StringType
                    },
                )
            ) {
                DineInHistoryDestination(navController)
            }
            // Three required segments in this order. RESTAURANT and BUSINESS_ID are plain strings,
            // and orderObject follows the same nullable path rule as the dine-in menu route.
            setComposable(
                route = "${NavigationItem.DineInMenuSearchScreen.route}/{RESTAURANT}/{BUSINESS_ID}/{orderObject}",
                arguments = listOf(
                    navArgument("RESTAURANT") {
                        type = NavType.StringType
                    },
                    navArgument("BUSINESS_ID") {
                        type = NavType.StringType
                    },

                    navArgument("orderObject") {
                        type = NavType.StringType
                        nullable = true
                    },
                )
            ) {
                DineInMenuSearchDestination(navController)
            }
            // Each list is passed as one string segment, so it has to be serialized and encoded
            // before it goes into the route.
            setComposable(
                route = "${NavigationItem.RESTAURANT_SEARCH.route}/{RESTAURANT_LIST}/{CUISINE_LIST}",
                arguments = listOf(
                    navArgument("RESTAURANT_LIST") {
                        type = NavType.StringType
                    },
                    navArgument("CUISINE_LIST") {
                        type = NavType.StringType
                    },
                )
            ) {
                RestaurantSearchDestination(navController)
            }
            // Four required segments in this fixed order. created_order is the only Boolean, for
            // example ".../true/...", and the other three are strings.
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
                        type = NavType.BoolType
                    },

                    navArgument("order_model") {
                        type = NavType.StringType
                    }
                )
            ) {
                DineInBasketDestination(navController)
            }
            // RESTAURANT is the only argument and is read as a string.
            composable(
                route = "${NavigationItem.ReviewScreen.route}/{RESTAURANT}",
                arguments = listOf(navArgument("RESTAURANT") {
                    type = NavType.StringType
                },)
            ) {
                ReviewDestination(navController)
            }
            // Uses the same exit and popExit pair as the restaurant menu, but the screen slides up
            // over 800 ms instead.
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
                OnlineOrderBasketDestination(navController, cartViewModel)
            }

            // Takes the same two string arguments as the basket route but is registered with
            // composable, so it gets no NavAnimationConfig. Both screens receive the shared
            // cartViewModel.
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

            // No route arguments; this screen gets the shared cartViewModel together with
            // navController.
            setComposable(
                route = NavigationItem.CARTCHECKOUT.route,
            ) {
                CartCheckoutDestination(navController, cartViewModel)
            }

            // All three values are query parameters with null defaults, so the bare route with no
            // query still matches and every argument is null. For example, "?ORDER_ID=42" sets
            // only ORDER_ID and leaves MESSAGE and ORDERSTATUSID null.
            setComposable(
                route = "${NavigationItem.ORDER_CONFIRMATION.route}?ORDER_ID={ORDER_ID}&MESSAGE={MESSAGE}&ORDERSTATUSID={ORDERSTATUSID}",
                arguments = listOf(navArgument(
                    "ORDER_ID"
                ) {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },

                    navArgument(
                        "MESSAGE"
                    ) {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    },

                    navArgument(
                        "ORDERSTATUSID"
                    ) {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    },
                )
            ) {
                OrderConfirmationDestination(cartViewModel, navController)
            }
            // ORDER_ID here is a required path segment, unlike the optional query value of the
            // same name on the order-confirmation route.
            composable(
                route = "${NavigationItem.TRACK_ORDER.route}/{ORDER_ID}", arguments =
                listOf(
                    navArgument(
                        "ORDER_ID"
                    ) {
                        type = NavType.StringType
                    })
            ) {
                TrackOrderDestination(navController)
            }
            // Passes both the shared scope and baseViewModel.
            composable(NavigationItem.ORDER_HISTORY.route) {
                OrderHistoryDestination(sharedTransitionScope, navController, baseViewModel)
            }
            composable(NavigationItem.BOOKING_HISTORY.route, ) {
                BookingHistoryDestination(navController)
            }
            // Mixes required path segments with an optional query value. "<search
            // route>/<list>/<restaurant>" matches with selectedOrder left null, and appending
            // "?selectedOrder=<value>" supplies it.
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
            // ORDER_ID is a required string segment, as on the track-order route.
            composable("${NavigationItem.RECEIPT.route}/{ORDER_ID}",
                arguments = listOf(
                    navArgument("ORDER_ID") {
                        type = NavType.StringType
                    }
                )
            ) {
                ReceiptDestination(sharedTransitionScope, navController)
            }
            // PAGE_TYPE is an Int reference like DineInPage's PageType, while PHONE and
            // is_from_screen are strings. All three segments are required, in this order.
            composable(
                "${NavigationItem.VERIFY_EMAIL.route}/{PAGE_TYPE}/{PHONE}/{is_from_screen}",
                arguments = listOf(navArgument(
                    "PAGE_TYPE"
                ) {
                    type = NavType.ReferenceType
                },

                    navArgument(
                        "PHONE"
                    ) {
                        type = NavType.StringType
                    },


                    navArgument("is_from_screen") {
                        // is_from_screen names the screen that opened this one, such as "true" or
                        // "create_account", and is read as a string like PHONE.
                        type = NavType.StringType
                    }
                )

            ) {
                VerifyEmailDestination(navController)
            }

            // This destination receives nothing from the graph, not even navController.
            composable(NavigationItem.APP_UPDATE.route) {
                AppUpdateDestination()
            }
            composable(NavigationItem.NoInternNet.route) {
                NoInternetDestination(navController)
            }
            // FROM_LOGIN is parsed as a Boolean, so the route must end in true or false.
            composable(
                route = "${NavigationItem.PROFILE_EDIT.route}/{FROM_LOGIN}",
                arguments = listOf(navArgument("FROM_LOGIN") {
                    type = NavType.BoolType
                })
            ) {
                ProfileEditDestination(navController)
            }
            composable(
                NavigationItem.ProfileScreen.route,
            ) {
                ProfileDestination(sharedTransitionScope, navController)
            }
            composable(
                NavigationItem.PROFILE_EDIT_DIALOG.route,
            ) {
                ProfileEditDialogDestination(sharedTransitionScope, navController)
            }
            composable(NavigationItem.MyFavouriteScreen.route,) {
                MyFavouriteDestination(navController)
            }
            composable(NavigationItem.SettingScreen.route,) {
                SettingDestination(navController, baseViewModel)
            }
            // setComposable is called here without animation or arguments, so whatever defaults it
            // defines for them apply.
            setComposable(
                NavigationItem.NotificationScreen.route,
            ) {
                NotificationDestination(navController)
            }
            setComposable(
                NavigationItem.NotificationListScreen.route,
            ) {
                NotificationListDestination(navController, baseViewModel)
            }

            composable(NavigationItem.HelpScreen.route,) {
                HelpDestination(navController)
            }
            composable(NavigationItem.FAQScreen.route, ) {
                FaqDestination(navController, baseViewModel)
            }
            composable(NavigationItem.MyAddressesScreen.route, ) {
                MyAddressesDestination(sharedTransitionScope, navController)
            }
            composable(NavigationItem.RewardScreen.route, ) {
                RewardDestination(sharedTransitionScope, navController)
            }
            setComposable(
                NavigationItem.ChatToRestaurantScreen.route,
            ) {
                ChatToRestaurantDestination(navController)
            }
            setComposable(
                NavigationItem.ChatScreen.route,
            ) {
                ChatDestination(navController)
            }

            setComposable(
                NavigationItem.HelpWithOrderList.route,
            ) {
                HelpWithOrderListDestination(navController)
            }

            // HelpOrder, OrderHelpInput and HelpOrderPreview each take a single OrderDetailKey
            // string segment under the same name and type.
            setComposable(
                route = "${NavigationItem.HelpOrder.route}/{OrderDetailKey}", arguments = listOf(
                    navArgument("OrderDetailKey") {
                        type = NavType.StringType
                    }
                ),
            ) {
                HelpOrderDestination(navController)
            }

            setComposable(
                route = "${NavigationItem.OrderHelpInput.route}/{OrderDetailKey}", arguments = listOf(
                    navArgument("OrderDetailKey") {
                        type = NavType.StringType
                    }
                ),
            ) {
                OrderHelpInputDestination(navController)
            }
            setComposable(
                route = "${NavigationItem.HelpOrderPreview.route}/{OrderDetailKey}", arguments = listOf(
                    navArgument("OrderDetailKey") {
                        type = NavType.StringType
                    }
                ),
            ) {
                HelpOrderPreviewDestination(navController)
            }
            composable(
                "${NavigationItem.WriteReviewScreen.route}/{RESTAURANT}",
                arguments = listOf(navArgument("RESTAURANT") {
                    type = NavType.StringType
                },)
            ) {
                // This destination is given neither navController nor either view model.
                WriteReviewDestination()
            }
            composable(NavigationItem.MyWalletScreen.route, ) {
                MyWalletDestination(sharedTransitionScope, navController)
            }
            // cardJson is optional. The bare route gives null, while "?cardJson=<value>" passes
            // text; that text must be URI-encoded so that characters such as '&' or '?' do not
            // break query parsing.
            composable(
                "${NavigationItem.AddCardDialog.route}?cardJson={cardJson}",
                arguments = listOf(navArgument("cardJson") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                })
            ) {
                AddCardDialogDestination(sharedTransitionScope, navController)
            }
            composable(NavigationItem.CreditScreen.route, ) {
                CreditDestination(baseViewModel, navController)
            }
            setComposable(
                NavigationItem.AboutUsScreen.route,
            ) {
                AboutUsDestination(navController)
            }
            // Both query values are optional and independent. For example,
            // "?ORDER_HISTORY=<value>" alone leaves RESTAURANT_CHAT_MESSAGE null, and the bare
            // route leaves both null.
            setComposable(
                route = "${NavigationItem.OrderHelpChat.route}?RESTAURANT_CHAT_MESSAGE={RESTAURANT_CHAT_MESSAGE}&ORDER_HISTORY={ORDER_HISTORY}",
                arguments = listOf(navArgument("RESTAURANT_CHAT_MESSAGE") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },

                    navArgument("ORDER_HISTORY") {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    },
                    )
            ) {
                OrderHelpChatDestination(navController)
            }
            setComposable(
                NavigationItem.ReferralHistoryScreen.route,
            ) {
                ReferralHistoryDestination(navController)
            }
            setComposable(
                NavigationItem.FeedbackSuccessScreen.route,
            ) {
                FeedbackSuccessDestination(navController, baseViewModel)
            }
            setComposable(
                NavigationItem.BecomePartnerScreen.route,
                ) {
                BecomePartnerDestination(navController)
            }
            setComposable(
                NavigationItem.SuccessPartnerScreen.route,
                ) {
                SuccessPartnerDestination(navController)
            }
            // ReceivedOrder, Summary, RestaurantAgreement, CompanyInfo, LogoAndMenu,
            // PersonalDetail and BusinessDetails each take one Become_Partner_Model string segment
            // under this same name.
            setComposable(
                "${NavigationItem.ReceivedOrderScreen.route}/{Become_Partner_Model}", listOf(navArgument("Become_Partner_Model") {
                    type = NavType.StringType
                },)
            ) {
                ReceivedOrderDestination(navController)
            }
            setComposable(
                "${NavigationItem.SummaryScreen.route}/{Become_Partner_Model}", listOf(navArgument("Become_Partner_Model") {
                    type = NavType.StringType
                },)
            ) {
                SummaryDestination(navController)
            }
            setComposable(
                "${NavigationItem.RestaurantAgreementScreen.route}/{Become_Partner_Model}", listOf(navArgument("Become_Partner_Model") {
                    type = NavType.StringType
                },)
                ) {
                RestaurantAgreementDestination(navController)
            }
            setComposable(
                "${NavigationItem.CompanyInfoScreen.route}/{Become_Partner_Model}", listOf(navArgument("Become_Partner_Model") {
                    type = NavType.StringType
                },)
                ) {
                CompanyInfoDestination(navController)
            }
            setComposable(
                "${NavigationItem.LogoAndMenuScreen.route}/{Become_Partner_Model}",
                listOf(navArgument("Become_Partner_Model") {
                    type = NavType.StringType
                },)
            ) {
                // LogoAndMenu, PersonalDetail and BusinessDetails get baseViewModel as their first
                // parameter, ahead of navController.
                LogoAndMenuDestination(baseViewModel, navController)
            }
            setComposable(
                NavigationItem.CheckForLookUpScreen.route,
                ) {
                CheckForLookUpDestination(navController)
            }
            setComposable(
                "${NavigationItem.PersonalDetailScreen.route}/{Become_Partner_Model}",
                listOf(navArgument("Become_Partner_Model") {
                    type = NavType.StringType
                },)
            ) {
                PersonalDetailDestination(baseViewModel, navController)
            }
            setComposable(
                "${NavigationItem.BusinessDetailsScreen.route}/{Become_Partner_Model}",
                listOf(navArgument("Become_Partner_Model") {
                    type = NavType.StringType
                },)
            ) {
                BusinessDetailsDestination(baseViewModel, navController)
            }
            // FAQ_LIST is one string segment, so a list placed there must be serialized and
            // encoded to fit into it.
            setComposable(
                "${NavigationItem.HelpAnswerScreen.route}/{FAQ_LIST}",
                listOf(navArgument("FAQ_LIST") {
                    type = NavType.StringType
                },)
            ) {
                HelpAnswerDestination(navController, baseViewModel)
            }
            // A URL contains '/', ':' and often '?', so it must be URI-encoded before it goes into
            // this single segment. An unencoded URL splits into several segments and the route
            // does not match.
            setComposable(
                "${NavigationItem.AppWebView.route}/{WEB_VIEW_URL}",
                listOf(navArgument("WEB_VIEW_URL") {
                    type = NavType.StringType
                },)
            ) {
                AppWebViewDestination(baseViewModel, navController)
            }
    }
}
