package com.alvarix.ui.my_addresses

// Resolves the key of the list item at the given index.
class SelectAddressesDialogItemsIndexKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        // Throws IndexOutOfBoundsException when i lies outside items.
        return key(items[i])
    }
}
