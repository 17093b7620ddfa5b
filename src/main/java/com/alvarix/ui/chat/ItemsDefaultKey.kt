/*
 * Key function that ignores its argument and always returns null.
 */
package com.alvarix.ui.chat

object ItemsDefaultKey : (Any?) -> Void? {
    override fun invoke(it: Any?): Void? {
        return null
    }
}
