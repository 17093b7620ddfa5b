/*
 * Reads items[index], so an out-of-range index throws, then returns null.
 */
package com.alvarix.ui.menu

import com.alvarix.model.MenuItem

class ItemsIndexedNoKey(private val items: List<MenuItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
