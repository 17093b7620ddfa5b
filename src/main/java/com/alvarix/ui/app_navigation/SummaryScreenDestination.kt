/*
 * Decodes the Become_Partner_Model JSON argument into a BecomePartner and passes it, or null, to
 * SummaryScreen; unlike the other steps shown, this route never calls requestFullScreen.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.model.BecomePartner
import com.alvarix.ui.become_partner.SummaryScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Route body for the summary step. Only the back stack entry is read; the animated scope is not used
 * here.
 */
@Composable
internal fun AnimatedContentScope.SummaryDestination(
    navController: NavHostController
) {
    val backStackEntry = navBackStackEntry()

    var bModal: String? = null
    var bPModal: BecomePartner? = null

    backStackEntry.arguments?.apply {
        bModal = getString("Become_Partner_Model")
    }

    // With no argument or an empty one, the summary gets a null becomePartner; any non-empty text
    // must be valid BecomePartner JSON, or fromJson throws.
    if (!bModal.isNullOrEmpty()) {
        val gson = Gson()
        val type = object : TypeToken<BecomePartner>() {}.type
        bPModal = gson.fromJson(bModal, type)
    }

    SummaryScreen(
        navController = navController,
        becomePartner = bPModal
    )
}
