/*
 * Adapts a per-item content-type function into an index-based one by looking up the item at that
 * index and passing it through.
 */
package com.alvarix.ui.chat

class ItemsContentTypeLambda(contentType: (Any?) -> Any?, items: List<Any?>) :
    (Int) -> Any? {
    private val contentType: (Any?) -> Any?
    private val items: List<Any?>

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }

    init {
        this.contentType = contentType
        this.items = items
    }
}
