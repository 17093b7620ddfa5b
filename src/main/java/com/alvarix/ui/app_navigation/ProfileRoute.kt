/*
 * Shows the profile screen inside the held shared transition scope, with a BaseViewModel resolved
 * here through Hilt rather than passed in by the caller. ProfileDestination builds the route and
 * invokes it with its own scope and the entry from navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.profile.ProfileScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ProfileRoute(private val sharedTransitionScope: SharedTransitionScope, private val navController: NavHostController) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        requestFullScreen(false)
        // hiltViewModel keys the instance to the nearest ViewModelStoreOwner, so recompositions
        // reuse it rather than creating a new one.
        val viewModel = hiltViewModel<BaseViewModel>()
        sharedTransitionScope.ProfileScreen(
            animatedVisibilityScope = contentScope,
            navController = navController,
            baseViewModel = viewModel
        )
    }
}

@Composable
internal fun AnimatedContentScope.ProfileDestination(sharedTransitionScope: SharedTransitionScope, navController: NavHostController) =
    ProfileRoute(sharedTransitionScope, navController)(this, navBackStackEntry())
