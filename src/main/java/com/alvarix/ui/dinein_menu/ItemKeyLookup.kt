package com.alvarix.ui.dinein_menu

/**
 * Maps a list index to its item's key. index must be within items.
 */
class ItemKeyLookup(val key: (Any?) -> Any, val items: List<Any>): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
