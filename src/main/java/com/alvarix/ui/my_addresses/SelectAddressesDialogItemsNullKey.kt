/*
 * Key function that ignores its item and always returns null.
 */
package com.alvarix.ui.my_addresses

object SelectAddressesDialogItemsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
