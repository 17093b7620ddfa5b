/*
 * Writes the changed cart row back through the cart DAO; a null database skips the write.
 */
package com.alvarix.ui.menu

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem

internal suspend fun updateCartItem(appDatabase: AppDatabase?, dbCartItem: CartItem) {
    appDatabase?.cartDao()?.update(dbCartItem)
}
