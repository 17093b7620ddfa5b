/*
 * Route body for the web view: reads the WEB_VIEW_URL string argument from the current back stack
 * entry and hands it to AppWebView together with the shared BaseViewModel and the controller.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_webview.AppWebView
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString

@Composable
internal fun AnimatedContentScope.AppWebViewDestination(
    baseViewModel: BaseViewModel,
    navController: NavHostController
) {
    val backStackEntry = navBackStackEntry()
    // Bundle.getString gives null when the key is absent, and the safe call gives null when there
    // are no arguments; the nullable value goes through toNonNullString before it reaches
    // AppWebView.
    val WEB_VIEW_URL = backStackEntry.arguments?.getString("WEB_VIEW_URL")
    requestFullScreen(false)
    AppWebView(
        baseViewModel = baseViewModel,
        navController = navController,
        url = WEB_VIEW_URL.toNonNullString()
    )
}
