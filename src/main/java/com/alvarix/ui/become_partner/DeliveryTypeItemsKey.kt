/*
 * Turns an index into a lazy-list key by calling key with the index and items[index].
 */
package com.alvarix.ui.become_partner

internal class DeliveryTypeItemsKey(private val key: Function2<Int, Any?, Any>,

private val items: List<Any?>,

) : Function1<Int, Any> {
    override fun invoke(index: Int) = key.invoke(index, items[index])
}
