/*
 * Opens the online order basket screen with a route built from the basket route, the current order
 * type and a fixed page segment.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem

suspend fun navigateToOnlineOrderBasket(
    navController: NavController?,
    orderType: MutableState<String>
) {
    // With a null controller nothing happens. Order type "x" produces the route followed by
    // "/x/RESTAURANT_MENU_PAGE".
    navController?.navigate(
        NavigationItem.ONLINE_ORDER_BASKET.route + "/${orderType.value}" + "/RESTAURANT_MENU_PAGE"
    )
}
