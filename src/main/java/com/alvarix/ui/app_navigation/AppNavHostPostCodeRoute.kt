/*
 * Postcode route: each composition first calls requestFullScreen(false), then draws PostCode with
 * the controller.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.postcode.postcode.PostCode
import androidx.navigation.NavHostController

/**
 * Postcode destination; it reads no arguments from the back stack entry and passes only the
 * controller.
 */
@Composable
fun AppNavHostPostCodeRoute(
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
    navController: NavController
) {
    requestFullScreen(false)
    PostCode(navController = navController)
}

/**
 * Extension used from the nav graph. The receiver scope and its current back stack entry fill the
 * first two parameters, so only the controller is needed.
 */
@Composable
internal fun AnimatedContentScope.PostCodeDestination(navController: NavHostController) =
    AppNavHostPostCodeRoute(this, navBackStackEntry(), navController)
