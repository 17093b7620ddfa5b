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
    val db = database
    val cartDao = db?.cartDao()
    // A null database or DAO throws here, before inserting and without dismissing.
    val cartDao2 = cartDao!!
    cartDao2.insertAll(cartItem)
    // The dismiss callback runs on Main, only after insertAll returns.
    withContext(Dispatchers.Main) {
        onDissmissMenuDialog(true)
        Unit
    }
}
