package com.alvarix.ui.explore

/** Maps an item index to the content type of the item at that index. */
class ItemContentTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The content type function gets the item, not the index; an index outside items throws.
        return contentType(items[index])
    }
}
