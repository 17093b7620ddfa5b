package com.alvarix.ui.dinein_menu

/**
 * Maps a list index to its item's key. p1 must be within items.
 */
class ItemKeyLookup(val key: (Any?) -> Any, val items: List<Any>): (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
