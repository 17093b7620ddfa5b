/*
 * Gets the database from MyApp, updates a cart item through its cart DAO, then calls the dismiss
 * callback with true on the main dispatcher.
 */
package com.alvarix.ui.menu_detail

import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateCartItemThenDismiss(
    dbCartItem: CartItem,
    onDissmissMenuDialog: (Boolean) -> Unit,
) {
    val database = MyApp.appdataBase()
    val cartDao = database?.cartDao()
    // A missing database makes this throw, so the dialog is not dismissed.
    cartDao!!.update(dbCartItem)
    withContext(Dispatchers.Main) {
        onDissmissMenuDialog(true)
        Unit
    }
}
