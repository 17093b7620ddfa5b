/*
 * Ignores its argument and always returns null; its type fits the contentType parameter of
 * OnlineOrderBasketItemContentTypeLambda.
 */
package com.alvarix.ui.online_basket

object OnlineOrderBasketItemNullKey : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
