/*
 * Hosts the app's navigation graph. AppNavHost puts a NavHost inside a SharedTransitionLayout and
 * hands the building of the graph to AppNavHostContent, passing along the shared-transition scope
 * and the view models. Each destination composable reads any arguments from its back stack entry,
 * decodes JSON arguments with Gson and the TypeToken classes, calls requestFullScreen(false) and
 * then shows its screen. setComposable registers a route with the four transitions taken from a
 * NavAnimationConfig.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.alvarix.base.BaseViewModel
import com.alvarix.model.BecomePartner
import com.alvarix.model.NavAnimationConfig
import com.alvarix.model.OrderHistory
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.ui.about_us.AboutUsScreen
import com.alvarix.ui.become_partner.BecomePartnerScreen
import com.alvarix.ui.become_partner.ReceivedOrderScreen
import com.alvarix.ui.become_partner.SuccessPartnerScreen
import com.alvarix.ui.chat.OrderHelpChat
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.ui.feedback.FeedbackSuccessScreen
import com.alvarix.ui.forget_password.ForgetPassword
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.reward.ReferralHistoryScreen
import com.alvarix.ui.verify_code.VerifyCode
import com.google.gson.Gson

/**
 * The route argument becomes the NavHost start destination, so callers can start somewhere other
 * than the splash route.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AppNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    route: String = NavigationItem.SPLASH.route,
    baseViewModel: BaseViewModel
) {
    // Created once here with viewModel() and handed to AppNavHostContent, so the destinations it
    // builds get this one cart instance and not one each.
    val cartViewModel: CartViewModel = viewModel()
    val dineInViewModel: DineInMenuViewModel = hiltViewModel()

    // The layout wraps the whole NavHost so that shared elements can animate between destinations,
    // such as the ForgetPassword and VerifyCode screens.
    SharedTransitionLayout {
        NavHost(
            navController = navController,
            startDestination = route,
            modifier = modifier
        ) {
            // With AppNavHostContent as receiver, routes runs inside the NavHost builder and takes
            // the layout's SharedTransitionScope for destinations that animate shared elements.
            with(AppNavHostContent(navController, route, modifier, baseViewModel, cartViewModel)) { routes(this@SharedTransitionLayout) }
        }
    }
}

// Splash screen
@Composable
internal fun AnimatedContentScope.SplashDestination(navController: NavHostController, baseViewModel: BaseViewModel) {
    requestFullScreen(false)
    com.alvarix.ui.splash.SplashScreen(
        navController = navController,
        baseViewModel = baseViewModel
    )
}

@Composable
internal fun AnimatedContentScope.ForgetPasswordDestination(sharedTransitionScope: SharedTransitionScope, navController: NavHostController) {
    val navBackStackEntry = navBackStackEntry()
    // FROM_BASKET is read as a Boolean here, and a missing key or a null arguments bundle both
    // give false.
    val fromBasket = navBackStackEntry.arguments?.getBoolean("FROM_BASKET", false) ?: false
    requestFullScreen(false)
    sharedTransitionScope.ForgetPassword(
        navController = navController,
        animatedVisibilityScope = this,
        fromBasket = fromBasket ?: false
    )
}

@Composable
internal fun AnimatedContentScope.VerifyPasswordDestination(sharedTransitionScope: SharedTransitionScope, navController: NavHostController) {
    val navBackStackEntry = navBackStackEntry()
    val emailAddress = navBackStackEntry.arguments?.getString("emailAddress")
    val userId = navBackStackEntry.arguments?.getString("userId")
    // Here FROM_BASKET comes as a string, and toBoolean gives true only for "true" in any case, so
    // "yes" or a missing value both give false.
    val fromBasket = navBackStackEntry.arguments?.getString("FROM_BASKET")?.toBoolean() ?: false
    requestFullScreen(false)
    // A missing emailAddress or userId reaches VerifyCode as an empty string, not null, and this
    // destination's AnimatedContentScope is passed as the visibility scope.
    sharedTransitionScope.VerifyCode(
        navController = navController,
        animatedVisibilityScope = this,
        emailAddress = emailAddress ?: "",
        userId = userId ?: "",
        fromBasket = fromBasket
    )
}

@Composable
internal fun AnimatedContentScope.AboutUsDestination(navController: NavHostController) {
    requestFullScreen(false)
    AboutUsScreen(
        navController = navController
    )
}

@Composable
internal fun AnimatedContentScope.OrderHelpChatDestination(navController: NavHostController) {
    val navBackStackEntry = navBackStackEntry()
    val orderHistoryModel = navBackStackEntry.arguments?.getString("ORDER_HISTORY")
    // ORDER_HISTORY holds JSON, so a missing or empty value gives a null history, while malformed
    // JSON throws from fromJson since nothing here catches it.
    val orderHistory = if (!orderHistoryModel.isNullOrEmpty()) {
        Gson().fromJson<OrderHistory>(orderHistoryModel, OrderHistoryTypeToken().type)
    } else {
        null
    }
    val restaurantChatModel = navBackStackEntry.arguments?.getString("RESTAURANT_CHAT_MESSAGE")
    // RESTAURANT_CHAT_MESSAGE is decoded on its own, so the chat can get a history, a message,
    // both or neither.
    val restaurantChatMessage = if (!restaurantChatModel.isNullOrEmpty()) {
        Gson().fromJson<RestaurantChatMessage>(restaurantChatModel, RestaurantChatMessageTypeToken().type)
    } else {
        null
    }
    requestFullScreen(false)
    OrderHelpChat(
        navController = navController,
        history = orderHistory,
        message = restaurantChatMessage
    )
}

@Composable
internal fun AnimatedContentScope.FeedbackSuccessDestination(navController: NavHostController, baseViewModel: BaseViewModel) {
    requestFullScreen(false)
    FeedbackSuccessScreen(
        navController = navController,
        baseViewModel = baseViewModel
    )
}

@Composable
internal fun AnimatedContentScope.BecomePartnerDestination(navController: NavHostController) {
    requestFullScreen(false)
    BecomePartnerScreen(
        navController = navController
    )
}

@Composable
internal fun AnimatedContentScope.SuccessPartnerDestination(navController: NavHostController) {
    requestFullScreen(false)
    SuccessPartnerScreen(
        navController = navController
    )
}

@Composable
internal fun AnimatedContentScope.ReceivedOrderDestination(navController: NavHostController) {
    val navBackStackEntry = navBackStackEntry()
    val orderModel = navBackStackEntry.arguments?.getString("Become_Partner_Model")
    // A missing or empty Become_Partner_Model gives a null becomePartner, which
    // ReceivedOrderScreen has to handle.
    val becomePartner = if (!orderModel.isNullOrEmpty()) {
        Gson().fromJson<BecomePartner>(orderModel, BecomePartnerTypeToken().type)
    } else {
        null
    }
    requestFullScreen(false)
    ReceivedOrderScreen(
        navController = navController,
        becomePartner = becomePartner
    )
}

@Composable
internal fun AnimatedContentScope.ReferralHistoryDestination(navController: NavHostController) {
    requestFullScreen(false)
    ReferralHistoryScreen(
        navController = navController
    )
}

fun NavGraphBuilder.setComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    animation: NavAnimationConfig = NavAnimationConfig(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // With no arguments the route has no arguments or deep links, and the default
    // NavAnimationConfig() supplies all four transitions.
    composable(
        route = route,
        arguments = arguments,
        deepLinks = deepLinks,
        enterTransition = animation.enter,
        exitTransition = animation.exit,
        popEnterTransition = animation.popEnter,
        popExitTransition = animation.popExit,
        content = content
    )
}
