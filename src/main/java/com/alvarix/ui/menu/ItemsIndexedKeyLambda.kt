/*
 * Turns a key function that takes an index and an item into one that takes only the index, looking
 * the item up in items.
 */
package com.alvarix.ui.menu

class ItemsIndexedKeyLambda(
    private val key: Function2<Int, Any, Any>,
    private val items: kotlin.collections.List<Any>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }

}
