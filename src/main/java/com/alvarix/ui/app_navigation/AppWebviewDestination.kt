package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_webview.AppWebView
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import kotlin.jvm.functions.Function4

/**
 * Route body for the in-app web view. The URL comes from the "WEB_VIEW_URL" argument.
 */
internal class AppWebviewDestination(
    private val baseViewModel: BaseViewModel,
    private val navController: NavHostController
) : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int
    ) {
        // This is null when the argument is absent. toNonNullString is applied before the value
        // reaches AppWebView.
        val WEB_VIEW_URL = p2.arguments?.getString("WEB_VIEW_URL")
        requestFullScreen(false)
        AppWebView(
            baseViewModel = baseViewModel,
            navController = navController,
            url = WEB_VIEW_URL.toNonNullString()
        )
    }
}
