package com.alvarix.ui.explore

/** Content type lookup that gives no type for any item. */
object NullItemType : (Any?) -> Nothing? {
    /**
     * Every item gets the same null type, so no item is told apart by type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
