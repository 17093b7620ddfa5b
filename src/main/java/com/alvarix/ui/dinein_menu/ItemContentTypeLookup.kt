package com.alvarix.ui.dinein_menu

/**
 * Maps a list index to its item's content type. index must be within items.
 */
class ItemContentTypeLookup(val contentType: (Any?) -> Any?, val items: List<Any>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
