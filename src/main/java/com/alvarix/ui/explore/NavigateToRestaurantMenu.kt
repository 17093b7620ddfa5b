/*
 * Navigates to the restaurant menu route with the restaurant's id appended as a path segment, but
 * only while the current back stack entry is RESUMED.
 */
package com.alvarix.ui.explore

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem

class NavigateToRestaurantMenu(
    private val navController: NavController?,
    private val restaurant: Restaurant,
) : () -> Unit {
    override fun invoke() {
        try {
            // A null controller or entry makes this comparison false. A repeat tap after
            // navigation has begun, when the entry is no longer RESUMED, does nothing.
            if (navController?.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
                navController?.navigate(
                    "${NavigationItem.RESTAURANT_MENU.route}/${restaurant.id}"
                )
            }
        } catch (e: java.lang.Exception) {
            // Any exception from navigate is printed and swallowed, so the caller never sees it.
            e.printStackTrace()
        }
    }
}
