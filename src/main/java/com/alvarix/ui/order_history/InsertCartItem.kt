/*
 * Inserts one cart item on the calling dispatcher, then switches to the main thread to save the
 * order's restaurant to preferences and set isItemAdded to true for the UI.
 */
package com.alvarix.ui.order_history

import androidx.compose.runtime.MutableState
import com.alvarix.base.MyApp
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.OrderHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertCartItem(
    appDatabase: AppDatabase?,
    cartItem: CartItem,
    orderHistory: OrderHistory,
    isItemAdded: MutableState<Boolean>
) {
    // Throws if appDatabase is null, so the main-thread step never runs.
    appDatabase?.cartDao()!!.insertAll(cartItem)
    withContext(Dispatchers.Main) {
        MyApp.ourInstance.myPreferences.saveOrderRestaurant(orderHistory.restaurant)
        isItemAdded.value = true
    }

}
