/*
 * Returns true only if the cart DAO returns a non-empty list, and false for a null database.
 */
package com.alvarix.ui.order_history

import com.alvarix.local.database.AppDatabase

suspend fun hasCartItems(appDatabase: AppDatabase?): Boolean {
    val itemsInCart = appDatabase?.cartDao()?.getAllCartItems()
    return !itemsInCart.isNullOrEmpty()
}
