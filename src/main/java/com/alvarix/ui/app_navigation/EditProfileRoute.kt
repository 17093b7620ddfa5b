/*
 * Shows the profile editing screen and passes it the FROM_LOGIN flag read from the back stack
 * entry. ProfileEditDestination builds the route and invokes it with the entry from
 * navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.edit_profile.EditProfileScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class EditProfileRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // Defaults to false both when the key is missing and when the entry has no arguments.
        val fromLogin = navBackStackEntry.arguments?.getBoolean("FROM_LOGIN", false) ?: false
                requestFullScreen(false)
        EditProfileScreen(navController = navController, fromLogin = fromLogin)
    }
}

@Composable
internal fun AnimatedContentScope.ProfileEditDestination(navController: NavHostController) =
    EditProfileRoute(navController)(this, navBackStackEntry())
