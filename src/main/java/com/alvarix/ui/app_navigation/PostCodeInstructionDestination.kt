package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.postcode.postcode_instruction.PostCodeInstruction
import kotlin.jvm.functions.Function4

/**
 * Route body for the postcode instruction screen. It takes nothing from the back stack entry and
 * calls requestFullScreen(false) first.
 */
internal class PostCodeInstructionDestination(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int
    ) {
        requestFullScreen(false)
        PostCodeInstruction(navController = navController)
    }
}
