/*
 * Shows the favourites screen, which receives only the navigation controller from this route.
 * MyFavouriteDestination creates a new route object each time it composes and invokes it with its
 * own scope and the entry from navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.my_favourite.MyFavouriteScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class MyFavouriteRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        requestFullScreen(false)
        MyFavouriteScreen(navController= navController)
    }
}

@Composable
internal fun AnimatedContentScope.MyFavouriteDestination(navController: NavHostController) =
    MyFavouriteRoute(navController)(this, navBackStackEntry())
