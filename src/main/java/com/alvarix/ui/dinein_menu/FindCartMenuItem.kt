/*
 * Fetches the cart entry for a menu item's id and variant name, yielding null when the database is
 * null.
 */
package com.alvarix.ui.dinein_menu

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu

fun findCartMenuItem(
    appDatabase: AppDatabase?,
    menuItem: Menu,
    variantName: String?
) = appDatabase?.cartDao()?.getCartMenuItem(menuItem.id, variantName)
