/*
 * Turns a key function of index and item into one that takes only the index, by looking the item
 * up in list; an index out of range throws.
 */
package com.alvarix.ui.credit

class ItemsIndexedKeyLambda(
    private val key: Function2<Int, String, Any>,
    private val list: List<String>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return this.key.invoke(index, this.list[index])
    }
}
