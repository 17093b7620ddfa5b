package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.app_tutorial.AppTutorial
import com.alvarix.ui.common_widget.requestFullScreen
import kotlin.jvm.functions.Function4

/**
 * Route body for the tutorial. It reads no arguments and calls requestFullScreen(false) before
 * composing.
 */
internal class AppTutorialDestination(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int
    ) {
        requestFullScreen(false)
        AppTutorial(navController = navController)
    }
}
