package com.alvarix.ui.verify_email

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem
import kotlinx.coroutines.delay

// Once the success screen is shown, waits briefly and then moves on to onboarding,
// removing the verify-email screen from the back stack.
internal suspend fun navigateAfterDelay(
    navController: NavController?,
    showSuccesScreen: MutableState<Boolean>,
    openNextScreen: MutableState<Boolean>,
) {
    // Returns at once unless the success screen is showing.
    if (!showSuccesScreen.value) return
    // If the calling coroutine is cancelled during this wait, nothing below runs.
    delay(2000L)
    openNextScreen.value = false
    // With a null controller the flag is still cleared but nothing navigates.
    navController?.navigate(NavigationItem.ONBOARD_SCREEN.route) {
        popUpTo(NavigationItem.VERIFY_EMAIL.route) {
            inclusive = true
        }
    }
}
