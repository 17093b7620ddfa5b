/*
 * Decodes the Become_Partner_Model JSON argument into a BecomePartner and shows
 * RestaurantAgreementScreen with it as partner, along with the controller.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.model.BecomePartner
import com.alvarix.ui.become_partner.RestaurantAgreementScreen
import com.alvarix.ui.common_widget.requestFullScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Composable
internal fun AnimatedContentScope.RestaurantAgreementDestination(
    navController: NavHostController
) {
    val backStackEntry = navBackStackEntry()

    var bModal: String? = null
    var bPModal: BecomePartner? = null

    backStackEntry.arguments?.apply {
        bModal = getString("Become_Partner_Model")
    }

    requestFullScreen(false)

    // An empty or missing argument skips Gson and passes null; any non-empty text must parse as
    // BecomePartner JSON, or fromJson throws.
    if (!bModal.isNullOrEmpty()) {
        val gson = Gson()
        val type = object : TypeToken<BecomePartner>() {}.type
        bPModal = gson.fromJson(bModal, type)
    }

    RestaurantAgreementScreen(
        navController = navController,
        partner = bPModal
    )

}
