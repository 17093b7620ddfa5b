/*
 * Route body for the postcode instruction step: calls requestFullScreen with false and shows
 * PostCodeInstruction with the controller, reading no arguments.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.postcode.postcode_instruction.PostCodeInstruction

@Composable
internal fun AnimatedContentScope.PostCodeInstructionDestination(
    navController: NavHostController
) {
    requestFullScreen(false)
    PostCodeInstruction(navController = navController)
}
