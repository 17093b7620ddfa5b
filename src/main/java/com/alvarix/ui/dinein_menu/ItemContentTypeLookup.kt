package com.alvarix.ui.dinein_menu

/**
 * Maps a list index to its item's content type. p1 must be within items.
 */
class ItemContentTypeLookup(val contentType: (Any?) -> Any?, val items: List<Any>): (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
