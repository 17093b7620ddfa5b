/*
 * Inserts one cart item through the cart DAO; does nothing when appDatabase is null.
 */
package com.alvarix.ui.menu

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem

internal suspend fun insertCartItem(appDatabase: AppDatabase?, cartItem: CartItem) {
    appDatabase?.cartDao()?.insertAll(cartItem)
}
