/*
 * Decodes the Become_Partner_Model JSON argument into a BecomePartner with Gson and opens
 * PersonalDetailScreen with it, or with null when the argument is missing or empty.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.model.BecomePartner
import com.alvarix.ui.become_partner.PersonalDetailScreen
import com.alvarix.ui.common_widget.requestFullScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Composable
internal fun AnimatedContentScope.PersonalDetailDestination(
    baseViewModel: BaseViewModel,
    navController: NavHostController
) {
    val backStackEntry = navBackStackEntry()

    var bModal: String? = null
    var bPModal: BecomePartner? = null

    backStackEntry.arguments?.apply {
        bModal = getString("Become_Partner_Model")
    }

    requestFullScreen(false)

    // Without remember, this parse repeats on every recomposition, and each pass yields a new
    // BecomePartner instance from fromJson.
    if (!bModal.isNullOrEmpty()) {
        val gson = Gson()
        val type = object : TypeToken<BecomePartner>() {}.type
        bPModal = gson.fromJson(bModal, type)
    }
    PersonalDetailScreen(
        baseViewModel = baseViewModel,
        navController = navController,
        becomePartner = bPModal
    )
}
