/*
 * Turns a per-item content-type function into an index-based one by looking up the item at that
 * index; out-of-range indices throw.
 */
package com.alvarix.ui.online_basket

class OnlineOrderBasketItemContentTypeLambda(
    val contentType: kotlin.jvm.functions.Function1<Any?, Any?>,
    val items: List<Any?>
) :
    kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
