package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.wallet.AddCardBottomSheet
import com.google.gson.Gson

/**
 * Add-card destination; unlike the other routes here, it never calls requestFullScreen.
 */
class AddCardRoute(
    private val sharedTransitionLayout: SharedTransitionScope,
    private val navController: NavController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    @OptIn(ExperimentalSharedTransitionApi::class)
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        // The card argument is parsed but not passed on
        val cardStringData = navBackStackEntry.arguments?.getString("cardJson")
        // Absent or empty cardJson gives null; malformed JSON makes Gson throw before the bottom
        // sheet is emitted.
        val cardData = if (cardStringData?.isNotEmpty() == true) {
            Gson().fromJson<PaymentMethod>(cardStringData, PaymentMethodTypeToken().type)
        } else {
            null
        }
        // Each time setShowMyCards fires, it calls navController.r().
        com.alvarix.ui.wallet.AddCardBottomSheet(
            navController = animatedVisibilityScope,
            setShowMyCards = { navController.r() },
        )
    }

}
