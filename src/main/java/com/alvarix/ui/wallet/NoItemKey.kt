package com.alvarix.ui.wallet

// Class for no item key
object NoItemKey : (Any?) -> Nothing? {
    /**
     * Ignores its argument and gives null for every item.
     */
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
