/*
 * Turns a per-item key function into an index-based one by applying it to the item at that index;
 * out-of-range indices throw.
 */
package com.alvarix.ui.online_basket

class OnlineOrderBasketItemKeyLambda(
    val key: kotlin.jvm.functions.Function1<Any?, Any>,
    val items: List<Any?>
) :
    kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items.get(index))
    }
}
