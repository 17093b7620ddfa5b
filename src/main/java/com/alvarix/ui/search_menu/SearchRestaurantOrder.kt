/*
 * Clears the saved order restaurant and the cart table, then goes on adding or viewing the
 * selected menu item as for a fresh basket.
 */
package com.alvarix.ui.search_menu

import com.alvarix.base.MyApp
import com.alvarix.model.Menu
import com.alvarix.ui.menu.proceedToAddItemOrViewItem
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState

suspend fun searchRestaurantOrder(
    preferences: MyPreferences,
    selectedMenu: MutableState<Menu>,
    showRestaurantSheet: MutableState<Boolean>,
    addToCart: MutableState<Boolean>
) {
    preferences.deleteOrderRestaurant()
    // Database work runs on the IO dispatcher. If appDatabase is null, the safe calls skip the
    // table wipe.
    withContext(Dispatchers.IO) {
        preferences.deleteOrderRestaurant()
        MyApp.appDatabase?.cartDao()?.nukeTable()
    }

    withContext(Dispatchers.Main) {
        // Runs on Main; a true result opens the restaurant sheet and false sets addToCart.
        proceedToAddItemOrViewItem(selectedMenu.value, { result ->
            if (result) {
                showRestaurantSheet.value = result
            } else {
                addToCart.value = true
            }
        })
    }
}
