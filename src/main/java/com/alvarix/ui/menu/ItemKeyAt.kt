package com.alvarix.ui.menu

import com.alvarix.model.Menu

/** Maps a lazy list index to the key of the item at that position. */
class ItemKeyAt(
    private val key: (Menu) -> Any,
    private val items: List<Menu>,
) : (Int) -> Any {
    /**
     * Throws if index falls outside items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
