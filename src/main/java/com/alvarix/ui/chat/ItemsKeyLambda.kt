/*
 * Turns a per-item key function into an index lookup; an index outside items throws before key
 * runs.
 */
package com.alvarix.ui.chat

class ItemsKeyLambda(key: (Any?) -> Any, items: List<Any?>) : (Int) -> Any {
    private val key: (Any?) -> Any
    private val items: List<Any?>

    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }

    init {
        this.key = key
        this.items = items
    }
}
