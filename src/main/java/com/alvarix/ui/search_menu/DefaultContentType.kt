/*
 * Maps any item, including null, to a null content type.
 */
package com.alvarix.ui.search_menu

object DefaultContentType : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
