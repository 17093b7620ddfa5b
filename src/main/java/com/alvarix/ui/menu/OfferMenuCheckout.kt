package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// clears the previous order/cart (if any) before handing off to the menu flow for the offer
suspend fun checkoutOrder(
    myPreferences: MyPreferences,
    appDatabase: AppDatabase?,
    selectedMenu: MutableState<Menu>,
    showRestaurantSheet: MutableState<Boolean>,
    addToCart: MutableState<Boolean>
) {
    myPreferences.deleteOrderRestaurant()
    // the cart table is wiped off the main thread before any UI state changes
    withContext(Dispatchers.IO) {
        clearOrderAndCart(myPreferences, appDatabase)
    }
    // sheet and add-to-cart state are written on Main, only after the clear has finished
    withContext(Dispatchers.Main) {
        proceedWithSelectedMenu(selectedMenu, showRestaurantSheet, addToCart)
    }
}
