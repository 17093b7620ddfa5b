package com.alvarix.ui.explore

/** Lambda that always produces null. */
object ExploreItemsNullKey : (Any?) -> Nothing? {
    /**
     * The Nothing? return type admits only null, so this fits any slot expecting (Any?) -> T?.
     */
    override fun invoke(item: Any?): Nothing? = null
}
