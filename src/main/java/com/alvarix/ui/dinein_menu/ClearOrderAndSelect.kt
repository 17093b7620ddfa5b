/*
 * Clears the saved restaurant order and the cart table on the IO dispatcher, then, on the main
 * thread, turns the selected menu into an order item and raises the add-on dialog flag. The second
 * block starts only after the first finishes.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.runtime.MutableState
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.DineInMenus
import com.alvarix.model.OrderItem
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearOrderAndSelect(
    myPreferences:MyPreferences,
    appDatabase: AppDatabase?,
    selectedMenu:MutableState<DineInMenus?>,
    selectedOrderItem:MutableState<OrderItem?>,
    showAddonIngredientsDialog:MutableState<Boolean>
) {
    withContext(Dispatchers.IO) {
        myPreferences.deleteOrderRestaurant()
        appDatabase?.cartDao()?.nukeTable()
    }
    withContext(Dispatchers.Main) {
        // With no selected menu, only the clearing happens and the dialog stays closed.
        selectedMenu.value?.let { menu ->
            getOrderItemFromProduct(menu) { item ->
                selectedOrderItem.value = item
                showAddonIngredientsDialog.value = true
            }
        }
    }
}
