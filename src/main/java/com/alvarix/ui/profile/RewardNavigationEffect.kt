/*
 * Waits 200 ms, then navigates to the reward screen route; cancelling the coroutine during the
 * delay skips the navigation.
 */
package com.alvarix.ui.profile

import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.rewardNavigationEffect(
    navController: NavController,
) {
    delay(200)
    navController.navigate(NavigationItem.RewardScreen.route)
}
