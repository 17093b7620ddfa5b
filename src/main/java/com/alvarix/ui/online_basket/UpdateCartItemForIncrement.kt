package com.alvarix.ui.online_basket

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem

/**
 * Updates a cart item for increment in the cart dao.
 *
 * This function updates a cart item in the cart dao for increment operation.
 *
 * @param appDatabase The AppDatabase instance.
 * @param cartItem The cart item to update.
 */
internal suspend fun updateCartItemForIncrement(appDatabase: AppDatabase?, cartItem: CartItem) {
    // The item is stored exactly as passed, since nothing here changes its quantity. A null
    // database skips the write.
    appDatabase?.cartDao()?.run {
        update(cartItem)
    }
}
