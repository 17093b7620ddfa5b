/*
 * Maps a position to contentType(items[position]) after casting to Number; out-of-range positions
 * throw IndexOutOfBoundsException.
 */
package com.alvarix.ui.credit

class CreditItemsContentType(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return invoke((p1 as Number).toInt())
    }

    fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
