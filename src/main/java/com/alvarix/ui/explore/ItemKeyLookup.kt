package com.alvarix.ui.explore

/** Maps an item index to the key of the item at that index. */
class ItemKeyLookup(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // The key function gets the item, not the index; an index outside items throws.
        return key(items[index])
    }
}
