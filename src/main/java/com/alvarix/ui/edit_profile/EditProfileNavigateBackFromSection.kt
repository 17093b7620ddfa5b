/*
 * Leaves an edit-profile section through NavController.navigateUp, moving up one destination and
 * discarding whether it succeeded.
 */
package com.alvarix.ui.edit_profile

import androidx.navigation.NavController

suspend fun navigateBackFromEditProfileSection(navController: NavController) {
    navController.navigateUp()
}
