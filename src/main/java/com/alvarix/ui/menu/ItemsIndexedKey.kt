/*
 * Adapts a key function taking index and item into a lookup by index alone.
 */
package com.alvarix.ui.menu

import com.alvarix.model.MenuItem

class ItemsIndexedKey(
    private val key: (index: Int, item: MenuItem) -> Any,
    private val items: List<MenuItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
