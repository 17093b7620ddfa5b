package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.password_success.ChangePasswordSuccess
import kotlin.jvm.functions.Function4

//change password success route
internal class ChangePasswordSuccessDestination(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int
    ) {
        // Only "true", in any letter case, gives true. A missing "FROM_BASKET" or any other text
        // gives false.
        val fromBasket =
            p2.arguments?.getString("FROM_BASKET").toBoolean()

        requestFullScreen(false)

        // The flag is passed by position, after navController.
        ChangePasswordSuccess(navController,fromBasket)
    }
}
