package com.alvarix.ui.online_basket

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem

/**
 * Finds a cart item based on the selected cart item for decrement.
 *
 * This function searches for a cart item in the cart dao based on the cart item ID
 * specified by the `selectedCartItem` parameter.
 *
 * @param appDatabase The AppDatabase instance.
 * @param selectedCartItem The selected cart item to find.
 * @return The found cart item, or null if not found.
 */
internal suspend fun findCartItemForDecrement(
    appDatabase: AppDatabase?,
    selectedCartItem: CartItem
): CartItem? {
    // The lookup uses only cartItemId; the other fields of selectedCartItem do not affect the
    // result.
    appDatabase?.cartDao()?.run {
        return getCartItem(selectedCartItem.cartItemId)
    }
    // This is reached only when the database or its DAO is null.
    return null
}
