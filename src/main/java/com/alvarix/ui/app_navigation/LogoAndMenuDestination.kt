/*
 * Decodes the Become_Partner_Model JSON argument into a BecomePartner and shows LogoAndMenuScreen
 * with it under the partner parameter name, plus the shared view model and controller.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.model.BecomePartner
import com.alvarix.ui.become_partner.LogoAndMenuScreen
import com.alvarix.ui.common_widget.requestFullScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Composable
internal fun AnimatedContentScope.LogoAndMenuDestination(
    baseViewModel: BaseViewModel,
    navController: NavHostController
) {
    val backStackEntry = navBackStackEntry()

    var bModal: String? = null
    var bPModal: BecomePartner? = null

    backStackEntry.arguments?.apply {
        bModal = getString("Become_Partner_Model")
    }

    // requestFullScreen(false) runs before decoding on every pass through this composable,
    // whatever the argument holds.
    requestFullScreen(false)

    // Only a non-empty string is parsed; null or "" leaves partner null, and malformed JSON throws
    // JsonSyntaxException.
    if (!bModal.isNullOrEmpty()) {
        val gson = Gson()
        val type = object : TypeToken<BecomePartner>() {}.type
        bPModal = gson.fromJson(bModal, type)
    }
    LogoAndMenuScreen(
        baseViewModel = baseViewModel,
        navController = navController,
        partner = bPModal
    )
}
