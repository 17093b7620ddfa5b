/*
 * Gives each lazy-list index a content type; items[index] is read first, and every call returns
 * null.
 */
package com.alvarix.ui.become_partner

internal class CompanyTypeItemsContentType(private val items: List<Any?>,

) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
