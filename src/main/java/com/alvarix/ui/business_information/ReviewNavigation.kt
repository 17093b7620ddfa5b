/*
 * Navigates to the review screen route when invoked, with the json string appended as a path
 * segment.
 */
package com.alvarix.ui.business_information

import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem

class ReviewNavigation(
    val navController: NavController,
    val json: String
) {

    suspend operator fun invoke() =
        navController.navigate("${NavigationItem.ReviewScreen.route}/$json")
}
