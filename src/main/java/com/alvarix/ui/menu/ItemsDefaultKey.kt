package com.alvarix.ui.menu

/**
 * Default per-item value for the lazy `items` call; always null.
 */
object ItemsDefaultKey : (Any?) -> Any? {
    /**
     * Ignores the item and returns null for every entry.
     */
    override fun invoke(item: Any?): Any? = null
}
