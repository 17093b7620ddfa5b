/*
 * Reads the cart entry for a menu item's add-on, keyed by item id and variant.
 */
package com.alvarix.ui.menu_detail

import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import kotlin.jvm.internal.Ref

/**
 * Gives null if the database or DAO is absent; the variant comes from the Ref's current element.
 */
private suspend fun findCartAddonMenuItem(
    menuItem: Menu,
    variantName: Ref.ObjectRef<String>,
): CartItem? =
    MyApp.appdataBase()?.cartDao()?.getCartAddonMenuItem(menuItem.id, variantName.element)
