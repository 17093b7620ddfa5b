/*
 * Returns the content type of the item at a list index.
 */
package com.alvarix.ui.my_addresses

class SavedAddressItemType(
    private val contentType: (key: Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any?, Function<Any?> {
    override fun invoke(index: Int) = contentType(items[index])
}
