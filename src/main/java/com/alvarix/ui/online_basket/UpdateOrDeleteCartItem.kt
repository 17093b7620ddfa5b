package com.alvarix.ui.online_basket

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem

/**
 * Updates or deletes a cart item from the cart dao.
 *
 * This function updates or deletes a cart item from the cart dao based on the operation specified
 * by the `deleteOrUpdate` parameter.
 *
 * @param appDatabase The AppDatabase instance.
 * @param deleteOrUpdate The operation to perform: 1 to delete, any other value to update.
 * @param cartItem The cart item to update or delete.
 */
internal suspend fun updateOrDeleteCartItem(
    appDatabase: AppDatabase?,
    deleteOrUpdate: Int,
    cartItem: CartItem
) {
    // With a null database or DAO, nothing is written and no error is raised.
    appDatabase?.cartDao()?.run {
        // Only an element of exactly 1 deletes; 0, negative and all other values update the row.
        when (deleteOrUpdate) {
            1 -> delete(cartItem)
            else -> update(cartItem)
        }
    }
}
