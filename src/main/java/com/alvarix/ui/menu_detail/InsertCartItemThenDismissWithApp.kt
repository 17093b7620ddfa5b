/*
 * Gets the database from MyApp, inserts a cart item through its cart DAO, then calls the dismiss
 * callback with true on the main dispatcher.
 */
package com.alvarix.ui.menu_detail

import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertCartItemThenDismissWithApp(
    cartItem: CartItem,
    onDissmissMenuDialog: (Boolean) -> Unit,
) {
    val database = MyApp.appdataBase()
    val cartDao = database?.cartDao()
    // If MyApp returns no database, this throws and the callback is skipped.
    cartDao!!.insertAll(cartItem)
    withContext(Dispatchers.Main) {
        onDissmissMenuDialog(true)
        Unit
    }
}
