/*
 * Maps an index to the fixed iy value, reading items[index] first so that an out-of-range index
 * throws.
 */
package com.alvarix.ui.menu

import com.alvarix.model.Menu

class ItemsIndexedItemLambda(
    private val items: kotlin.collections.List<Menu>,
    private val iy: Int
) : Function1<Int, Any>  {

    override fun invoke(index: Int): Any {
        items[index]
        return iy
    }

}
