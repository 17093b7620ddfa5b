package com.alvarix.ui.dinein_basket

/**
 * Content type of a tip list position; every entry has none.
 */
class DineInBasketTipTypeLambda(
    val items: List<Any?>,
) : (Int) -> Any? {
    override operator fun invoke(
        index: Int,
    ): Any? {
        // An out-of-range position still throws here before null is returned.
        items[index]
        return null
    }
}
