/*
 * Adapts a key function taking index and item to index-only lookups.
 */
package com.alvarix.ui.coupon

fun ItemKeyLambda(key: (Int, Any?) -> Any, items: List<*>): (Int) -> Any = { index ->
    key(index, items[index])
}
