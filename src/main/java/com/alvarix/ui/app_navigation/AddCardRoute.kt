/*
 * Shows the add-card bottom sheet as a navigation destination and reads an optional card JSON
 * argument from the back-stack entry. AddCardDialogDestination builds an AddCardRoute from the
 * shared transition scope and the host controller. It then invokes the route with its own
 * AnimatedContentScope and the current back-stack entry. Dismissing the sheet pops the back stack.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.wallet.AddCardBottomSheet
import com.google.gson.Gson
import androidx.navigation.NavHostController

/**
 * Keeps the SharedTransitionScope so the sheet can be called as its extension, and keeps the
 * controller that dismissal pops.
 */
class AddCardRoute(
    private val sharedTransitionLayout: SharedTransitionScope,
    private val navController: NavController
) {

    @OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The card argument is parsed but not passed on
        val cardStringData = navBackStackEntry.arguments?.getString("cardJson")
        // A null arguments bundle, an absent cardJson key or an empty string all give null without
        // calling Gson; any other text goes to Gson, which throws on malformed JSON.
        val cardData = if (cardStringData?.isNotEmpty() == true) {
            Gson().fromJson<PaymentMethod>(cardStringData, PaymentMethodTypeToken().type)
        } else {
            null
        }
        // Each time onDismiss fires, it pops this destination.
        sharedTransitionLayout.AddCardBottomSheet(
            animatedVisibilityScope = animatedVisibilityScope,
            onDismiss = { navController.popBackStack() },
        )
    }

}

@Composable
internal fun AnimatedContentScope.AddCardDialogDestination(sharedTransitionScope: SharedTransitionScope, navController: NavHostController) =
    AddCardRoute(sharedTransitionScope, navController)(this, navBackStackEntry())
