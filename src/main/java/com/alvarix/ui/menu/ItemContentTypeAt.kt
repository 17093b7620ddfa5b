package com.alvarix.ui.menu

import com.alvarix.model.Menu

/** Maps a lazy list index to the content type of the item at that position. */
class ItemContentTypeAt(
    private val contentType: (Menu) -> Any?,
    private val items: List<Menu>,
) : (Int) -> Any? {
    /**
     * Throws if index falls outside items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
