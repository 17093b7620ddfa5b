/*
 * Turns a key function on Menu into a lookup by position in items.
 */
package com.alvarix.ui.search_menu

import com.alvarix.model.Menu

class ItemKeyLookup(
    private val key: ((item: Menu) -> Any),
    private val items: List<Menu>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
