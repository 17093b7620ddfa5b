/*
 * Fetches the cart row for a menu item's id and variant name through the cart DAO; a null database
 * yields null.
 */
package com.alvarix.ui.menu

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.Menu

internal suspend fun findCartMenuItem(appDatabase: AppDatabase?, menuItem: Menu, variantName: String?): CartItem? {
    return appDatabase?.cartDao()?.getCartMenuItem(menuItem.id, variantName)
}
