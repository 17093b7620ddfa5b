/*
 * Shows the settings screen with the navigation controller and a BaseViewModel supplied by whoever
 * builds the route, so the settings screen works on the caller's instance. SettingDestination
 * builds the route and invokes it with the entry from navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.setting.SettingScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class SettingRoute(private val navController: NavHostController, private val baseViewModel: BaseViewModel) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        requestFullScreen(false)
        SettingScreen(
            navController = navController,
            baseViewModel = baseViewModel
        )
    }
}

@Composable
internal fun AnimatedContentScope.SettingDestination(navController: NavHostController, baseViewModel: BaseViewModel) =
    SettingRoute(navController, baseViewModel)(this, navBackStackEntry())
