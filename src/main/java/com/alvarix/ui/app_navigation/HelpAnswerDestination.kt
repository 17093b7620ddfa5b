/*
 * Rebuilds the FAQ list passed as a JSON string in the FAQ_LIST argument and shows
 * HelpAnswerScreen with it, the controller and the BaseViewModel.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.model.FAQ
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.help.HelpAnswerScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Composable
internal fun AnimatedContentScope.HelpAnswerDestination(
    navController: NavHostController,
    baseViewModel: BaseViewModel
) {
    val backStackEntry = navBackStackEntry()

    var FAQ_LIST: List<FAQ>? = null
    var modal: String? = null

    backStackEntry.arguments?.apply {
        modal = getString("FAQ_LIST")
    }

    if (!modal.isNullOrEmpty()) {
        val gson = Gson()
        // A TypeToken subclass keeps the List<FAQ> element type for Gson; with a plain List class,
        // Gson would build maps instead of FAQ objects.
        val type = object : TypeToken<List<FAQ>>() {}.type
        FAQ_LIST = gson.fromJson(modal, type)
    }

    requestFullScreen(false)

    // A missing or empty argument reaches the screen as an empty list, never as null.
    HelpAnswerScreen(
        navController = navController,
        baseViewModel = baseViewModel,
        list = FAQ_LIST ?: arrayListOf()
    )
}
