/*
 * Dine-in destination: it reads the integer PageType argument, calls requestFullScreen(false),
 * then shows DineInPage with the controller and that possibly null type.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.dine_in.DineInPage
import androidx.navigation.NavHostController

@Composable
fun AppNavHostDineInPageRoute(
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
    navController: NavController
) {
    // Bundle.getInt returns 0 for a missing key, so restType is null only when the entry has no
    // arguments.
    val restType = navBackStackEntry.arguments?.getInt("PageType")
    requestFullScreen(false)
    DineInPage(navController = navController, pageType = restType)
}

/**
 * Lets a nav graph register this destination with only the controller, because the receiver scope
 * supplies itself and its current back stack entry.
 */
@Composable
internal fun AnimatedContentScope.DineInPageDestination(navController: NavHostController) =
    AppNavHostDineInPageRoute(this, navBackStackEntry(), navController)
