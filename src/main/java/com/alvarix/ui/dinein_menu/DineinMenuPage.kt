package com.alvarix.ui.dinein_menu

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem

/**
 * A null database skips the insert and the call returns null.
 */
suspend fun insertCartItem(db: AppDatabase?, item: CartItem) =
    db?.cartDao()?.insertAll(item)
