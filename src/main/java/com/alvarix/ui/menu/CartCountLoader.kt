/*
 * Sets selectedQty to the cart count stored for a menu item, or 0 when there is no database.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu

internal class CartCountLoader(
    private val itemViewState: Menu,
    private val appDatabase: AppDatabase?,
    private val selectedQty: MutableState<Int>
) {

    fun load() {
        var menuITemId = itemViewState.id
        // An id such as -15 becomes 5, while -1 leaves an empty string that fails parsing, so the
        // original id is kept.
        if (itemViewState.id.toString().startsWith("-1")) {
            menuITemId = itemViewState.id.toString().replace("-1", "").toIntOrNull() ?: itemViewState.id
        }
        selectedQty.value = appDatabase?.cartDao()?.getMenuItemCartCounts(menuITemId) ?: 0
    }

}
