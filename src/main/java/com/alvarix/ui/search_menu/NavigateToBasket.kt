/*
 * Opens the online-order basket route with the selected type and a not_selected segment added; a
 * null controller makes this do nothing.
 */
package com.alvarix.ui.search_menu

import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem

suspend fun navigateToBasket(navController: NavController?, selectedType: String) {
    navController?.apply {
        navigate(
            NavigationItem.ONLINE_ORDER_BASKET.route +
            "/" + selectedType + "/not_selected"
        )
    }
}
