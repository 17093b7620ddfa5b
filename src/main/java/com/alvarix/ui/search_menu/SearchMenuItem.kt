/*
 * Renders one search result by passing the menu at index to MenuItems, together with the currency,
 * the app database and whether online ordering is open. Adding goes through a handler from
 * AddItemToCartHandler, which gets the shared dialog, sheet and add flags. Removing selects the
 * menu and sets removeFromCart to true.
 */
package com.alvarix.ui.search_menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alvarix.base.MyApp
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu
import com.alvarix.model.Restaurant
import com.alvarix.ui.menu.MenuItems
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol

@Composable
fun LazyItemScope.SearchMenuItem(
    items: List<Menu>,
    index: Int,
    restaurantDetails: Restaurant?,
    preferences: MyPreferences,
    scale: Float,
    selectedMenu: MutableState<Menu>,
    dialogTitle: MutableState<String>,
    dialogText: MutableState<String>,
    showRestaurantCloseDialog: MutableState<Boolean>,
    showClearCartConfirmation: MutableState<Boolean>,
    showRestaurantSheet: MutableState<Boolean>,
    addToCart: MutableState<Boolean>,
    removeFromCart: MutableState<Boolean>
) {
    items[index]?.apply {
        // Ordering counts as available unless online_order equals no, ignoring case; a missing
        // restaurant or a null field also leaves it available.
        val onlineOrderIsAvailable: Boolean =
            !restaurantDetails?.online_order.equals("no", ignoreCase = true)
        val appDatabase: AppDatabase = MyApp.appdataBase()
        val currency: String = currencySymbol(preferences)
        val addToCartHandler: (menu: Menu) -> Unit =
            remember(restaurantDetails, preferences) {
                AddItemToCartHandler(
                    restaurantDetails = restaurantDetails,
                    preferences = preferences,
                    selectedMenu = selectedMenu,
                    dialogTitle = dialogTitle,
                    dialogText = dialogText,
                    showRestaurantCloseDialog = showRestaurantCloseDialog,
                    showClearCartConfirmation = showClearCartConfirmation,
                    showRestaurantSheet = showRestaurantSheet,
                    addToCart = addToCart
                )
            }
        // Remembered with no keys, so it keeps the first holders it saw for as long as this item
        // stays composed.
        val onRemove: (menu: Menu) -> Unit = remember {
            { menu ->
                setSelectedMenu(selectedMenu, menu)
                // When the id's text contains -1, every -1 is removed and the rest is parsed as
                // the selected menu's id, keeping the original id if parsing fails. This runs
                // after setSelectedMenu, so it edits the selected entry.
                if (menu.id.toString().contains("-1")) {
                    selectedMenu.value.id = menu.id.toString().replace("-1", "").toIntOrNull() ?: menu.id
                }
                setRemoveFromCart(removeFromCart, true)
            }
        }
        MenuItems(
            scale = scale,
            menu = this,
            appDatabase = appDatabase,
            currency = currency,
            onlineOrderIsAvailable = onlineOrderIsAvailable,
            addToCart = addToCartHandler,
            onRemove = onRemove
        )
    }
}
