/*
 * Shows the help screen, which needs only the navigation controller; nothing is read from the back
 * stack entry. HelpDestination builds the route and invokes it with the entry from
 * navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.help.HelpScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class HelpRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        // Runs before HelpScreen on each composition.
        requestFullScreen(false)
        HelpScreen(navController = navController)
    }
}

@Composable
internal fun AnimatedContentScope.HelpDestination(navController: NavHostController) =
    HelpRoute(navController)(this, navBackStackEntry())
