/*
 * Inserts a cart item through the given database's cart DAO, then calls the dismiss callback with
 * true on the main dispatcher.
 */
package com.alvarix.ui.menu_detail

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertCartItemThenDismiss(
    database: AppDatabase?,
    cartItem: CartItem,
    onDissmissMenuDialog: (Boolean) -> Unit,
) {
    val cartDao = database?.cartDao()
    // A null database makes this throw, so the callback is then never called.
    cartDao!!.insertAll(cartItem)
    withContext(Dispatchers.Main) {
        onDissmissMenuDialog(true)
        Unit
    }
}
