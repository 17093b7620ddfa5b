/*
 * Uses the same decode-then-show flow as the other partner steps, but CompanyInfoScreen takes only
 * the controller and the decoded BecomePartner, with no view model.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.model.BecomePartner
import com.alvarix.ui.become_partner.CompanyInfoScreen
import com.alvarix.ui.common_widget.requestFullScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Route body for the company info step. The animated scope is not read.
 */
@Composable
internal fun AnimatedContentScope.CompanyInfoDestination(
    navController: NavHostController
) {
    val backStackEntry = navBackStackEntry()

    var bModal: String? = null
    var bPModal: BecomePartner? = null

    // Arguments may be null; in that case the block is skipped and bModal keeps its null start
    // value.
    backStackEntry.arguments?.apply {
        bModal = getString("Become_Partner_Model")
    }

    requestFullScreen(false)

    // Decoding runs only for a non-empty string; a missing argument leaves the screen with a null
    // partner, while invalid JSON throws from fromJson.
    if (!bModal.isNullOrEmpty()) {
        val gson = Gson()
        val type = object : TypeToken<BecomePartner>() {}.type
        bPModal = gson.fromJson(bModal, type)
    }

    CompanyInfoScreen(
        navController = navController,
        becomePartner = bPModal
    )
}
