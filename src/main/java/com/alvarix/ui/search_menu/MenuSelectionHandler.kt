/*
 * Decides what happens when a menu item is tapped. It stores the item, then raises a
 * closed-restaurant dialog, asks whether to clear a basket from another restaurant, or hands the
 * item to proceedToAddItemOrViewItem. It only sets state flags and dialog text. The checks run in
 * order, so a closed restaurant is reported before any basket conflict.
 */
package com.alvarix.ui.search_menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.Menu
import com.alvarix.model.Restaurant
import com.alvarix.ui.menu.proceedToAddItemOrViewItem
import com.alvarix.utils.MyPreferences

class MenuSelectionHandler(
    private val restaurantDetails: Restaurant?,
    private val preferences: MyPreferences,
    private val selectedMenu: MutableState<Menu>,
    private val dialogTitle: MutableState<String>,
    private val dialogText: MutableState<String>,
    private val showRestaurantCloseDialog: MutableState<Boolean>,
    private val showClearCartConfirmation: MutableState<Boolean>,
    private val showRestaurantSheet: MutableState<Boolean>,
    private val addToCart: MutableState<Boolean>
) : Function1<Menu, Unit> {
    override fun invoke(menu: Menu) {
        selectedMenu.value = menu
        // An id whose text contains -1 has that part removed and is parsed again, so -12 becomes
        // 2; if no number remains, the old id is kept. selectedMenu.value is the same object as
        // menu, so the passed item changes too.
        if (menu.id.toString().contains("-1")) {
            selectedMenu.value.id = menu.id.toString().replace("-1", "").toIntOrNull() ?: menu.id
        }

        if (restaurantDetails?.online_order.equals("no", ignoreCase = true)) {
            dialogTitle.value =
                "Unfortunately, ${restaurantDetails!!.restaurant_name} is currently not accepting online orders"
            dialogText.value = ""
            showRestaurantCloseDialog.value = true
        } else if (
            restaurantDetails!!.restaurant_delivery.equals("no", ignoreCase = true) &&
            restaurantDetails.restaurant_pickup.equals("no", ignoreCase = true) &&
            restaurantDetails.restaurant_status.equals("close", ignoreCase = true)
        ) {
            dialogTitle.value =
                "Unfortunately, ${restaurantDetails.restaurant_name} is currently not accepting online orders"
            dialogText.value = ""
            showRestaurantCloseDialog.value = true
        } else if (preferences.orderRestaurant != null && preferences.orderRestaurant!!.id != restaurantDetails.id) {
            dialogTitle.value = "Start new basket?"
            dialogText.value =
                "You currently have items in your basket. Do you wish to clear the current order and start a new order?"
            showClearCartConfirmation.value = true
        } else {
            proceedToAddItemOrViewItem(menu, RestaurantSheetResultHandler(showRestaurantSheet, addToCart))
        }
    }
}
