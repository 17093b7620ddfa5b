/*
 * Key function that returns null for every item, whatever its argument.
 */
package com.alvarix.ui.dinein_menu

object DefaultItemKey: Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
