package com.alvarix.ui.online_basket

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import kotlin.jvm.internal.Ref

/**
 * Loads the cart items from the app database.
 *
 * This function retrieves all cart items from the local database and stores them
 * in the given reference.
 *
 * @param cartItems The reference to the list of cart items.
 * @param appDatabase The AppDatabase instance.
 */
internal suspend fun loadCartItems(
    cartItems: Ref.ObjectRef<ArrayList<CartItem>?>,
    appDatabase: AppDatabase?
) {
    // The database must be non-null, and getAll must return an ArrayList; otherwise this cast
    // throws.
    cartItems.element = appDatabase?.cartDao()?.getAll() as ArrayList<CartItem>
}
