/*
 * Shows the profile edit dialog inside the shared transition scope held by the route. It hands the
 * dialog the destination's animated content scope so shared-element transitions can run during
 * navigation. ProfileEditDialogDestination creates the route and invokes it with its own scope and
 * the entry from navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.edit_profile.EditProfileDialog
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class EditProfileDialogRoute(private val sharedTransitionScope: SharedTransitionScope, private val navController: NavHostController) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        requestFullScreen(false)
        // Hilt resolves this from the nearest ViewModelStoreOwner, so recompositions under the
        // same owner get the same instance back.
        val viewModel = hiltViewModel<BaseViewModel>()
        sharedTransitionScope.EditProfileDialog(
            animatedVisibilityScope = contentScope,
            navController = navController,
            model = viewModel
        )
    }
}

@Composable
internal fun AnimatedContentScope.ProfileEditDialogDestination(sharedTransitionScope: SharedTransitionScope, navController: NavHostController) =
    EditProfileDialogRoute(sharedTransitionScope, navController)(this, navBackStackEntry())
