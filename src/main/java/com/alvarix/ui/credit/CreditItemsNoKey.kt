/*
 * Key function that returns null for every item, whatever its argument.
 */
package com.alvarix.ui.credit

object CreditItemsNoKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
