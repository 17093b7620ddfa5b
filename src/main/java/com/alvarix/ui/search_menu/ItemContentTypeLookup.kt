/*
 * Turns a content-type function on Menu into a lookup by position in items; an index outside the
 * list throws.
 */
package com.alvarix.ui.search_menu

import com.alvarix.model.Menu

class ItemContentTypeLookup(
    private val contentType: ((item: Menu) -> Any?),
    private val items: List<Menu>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
