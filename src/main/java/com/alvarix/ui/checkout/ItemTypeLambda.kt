package com.alvarix.ui.checkout

class ItemTypeLambda(
    private val items: List<Any?>
) : Function1<Int, Any?> {

    /**
     * An out-of-range index still throws from the lookup, even though the result is null.
     */
    override fun invoke(index: Int): Any? {
        // The item is looked up, but every item shares the same (null) content type
        items[index]
        return null
    }
}
