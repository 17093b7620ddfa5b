/*
 * Reads the Become_Partner_Model argument, decodes it from JSON into a BecomePartner with Gson,
 * and passes the result, or null, to BusinessDetailsScreen along with the shared BaseViewModel and
 * controller.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.model.BecomePartner
import com.alvarix.ui.become_partner.BusinessDetailsScreen
import com.alvarix.ui.common_widget.requestFullScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Route body for the business details step. The animated scope is not read.
 */
@Composable
internal fun AnimatedContentScope.BusinessDetailsDestination(
    baseViewModel: BaseViewModel,
    navController: NavHostController
) {
    val backStackEntry = navBackStackEntry()

    var bModal: String? = null
    var bPModal: BecomePartner? = null

    // apply on the nullable Bundle runs only when arguments exist; otherwise bModal stays null and
    // decoding is skipped.
    backStackEntry.arguments?.apply {
        bModal = getString("Become_Partner_Model")
    }

    requestFullScreen(false)

    // A null or empty argument leaves bPModal null, so the screen receives null; malformed JSON
    // makes Gson throw JsonSyntaxException during composition.
    if (!bModal.isNullOrEmpty()) {
        val gson = Gson()
        val type = object : TypeToken<BecomePartner>() {}.type
        bPModal = gson.fromJson(bModal, type)
    }

    BusinessDetailsScreen(
        baseViewModel = baseViewModel,
        navController = navController,
        becomePartner = bPModal
    )
}
