/*
 * Shows the FAQ screen with a BaseViewModel that the caller supplies rather than one resolved
 * here, so the screen sees whatever state the caller's instance holds. FaqDestination builds the
 * route and invokes it with its own scope and the entry from navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.faq.FAQScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class FAQRoute(private val navController: NavHostController, private val baseViewModel: BaseViewModel) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        // Called on every composition, before the screen is emitted.
        requestFullScreen(false)
        FAQScreen(
            navController = navController,
            model = baseViewModel
        )
    }
}

@Composable
internal fun AnimatedContentScope.FaqDestination(navController: NavHostController, baseViewModel: BaseViewModel) =
    FAQRoute(navController, baseViewModel)(this, navBackStackEntry())
