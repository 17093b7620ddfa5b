/*
 * Turns an index-and-item key function into an index-only one via items.
 */
package com.alvarix.ui.checkout

class ItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {

        return key.invoke(index, items[index])

    }
}
