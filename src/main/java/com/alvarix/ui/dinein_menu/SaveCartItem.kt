/*
 * Passes a cart item to the cart DAO's update, doing nothing when the database is null.
 */
package com.alvarix.ui.dinein_menu

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem

fun saveCartItem(
    appDatabase: AppDatabase?, dbCartItem: CartItem
) {
    appDatabase?.cartDao()?.update(dbCartItem)
}
