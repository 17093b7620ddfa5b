/*
 * Maps each index to null, giving all items one content type.
 */
package com.alvarix.ui.coupon

fun ItemContentTypeLambda(items: List<*>): (Int) -> Any? = { index ->
    items[index]
    null
}
