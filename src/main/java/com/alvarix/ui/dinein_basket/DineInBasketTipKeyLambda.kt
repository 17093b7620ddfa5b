package com.alvarix.ui.dinein_basket

/**
 * Maps a tip list position to its key.
 */
class DineInBasketTipKeyLambda(
    val key: (Int, Any?) -> Any,
    val items: List<Any?>,
) : (Int) -> Any {
    override operator fun invoke(
        index: Int,
    ): Any {
        // The key comes from the element at that position, so items must cover every index
        // requested.
        return key(index, items[index])
    }
}
