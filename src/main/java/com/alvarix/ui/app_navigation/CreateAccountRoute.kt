/*
 * Shows the account creation screen, passing along a FROM_BASKET flag read from the back stack
 * entry. SignUpDestination builds the route and invokes it with its own scope and the entry from
 * navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.create_account.CreateAccount
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class CreateAccountRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // If the key is absent or the entry has no arguments, the flag is false.
        val fromBasket = navBackStackEntry.arguments?.getBoolean("FROM_BASKET", false) ?: false

        requestFullScreen(false)
        CreateAccount(
            navController = navController,
            fromBasket = fromBasket
        )
    }
}

@Composable
internal fun AnimatedContentScope.SignUpDestination(navController: NavHostController) =
    CreateAccountRoute(navController)(this, navBackStackEntry())
