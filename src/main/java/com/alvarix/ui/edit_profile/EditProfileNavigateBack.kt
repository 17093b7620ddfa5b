/*
 * Leaves the edit-profile screen by asking the NavController to navigate up, ignoring the returned
 * success flag.
 */
package com.alvarix.ui.edit_profile

import androidx.navigation.NavController

suspend fun navigateBackFromEditProfile(navController: NavController) {
    navController.navigateUp()
}
