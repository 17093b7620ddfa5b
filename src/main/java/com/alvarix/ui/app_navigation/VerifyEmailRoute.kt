/*
 * Reads PAGE_TYPE, PHONE and is_from_screen from the back stack entry and shows the email
 * verification screen with them. PAGE_TYPE falls back to 0, and the two strings go through
 * toNonNullString. VerifyEmailDestination builds the route and invokes it with the entry from
 * navBackStackEntry().
 */
package com.alvarix.ui.app_navigation

import android.util.Log
import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.verify_email.VerifyEmailScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class VerifyEmailRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry){
        // getInt yields 0 for a missing key, and the elvis at the call site yields 0 when
        // arguments are null, so in either case the screen receives 0.
        val pageType = navBackStackEntry.arguments?.getInt("PAGE_TYPE")
        val phone = navBackStackEntry.arguments?.getString("PHONE")
        val isFromScreen = navBackStackEntry.arguments?.getString("is_from_screen")
        // This is logged at error level on every composition, not once per navigation.
        Log.e("TAG", "AppNavHost: Caaaaallllllllllll", )
        requestFullScreen(false)
        VerifyEmailScreen(
            navController = navController,
            pageType = pageType ?: 0,
            phoneNumber = phone.toNonNullString(),
            isFromScreen = isFromScreen.toNonNullString()

        )
    }
}

@Composable
internal fun AnimatedContentScope.VerifyEmailDestination(navController: NavHostController) =
    VerifyEmailRoute(navController)(this, navBackStackEntry())
