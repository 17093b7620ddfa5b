package com.alvarix.ui.become_partner

import kotlin.jvm.functions.Function1

// Content type lookup for the indexed items: touches the item and reports no content type
class DeliveryTypeItemLookup(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index before null is returned.
        items.get(index)
        return null
    }
}
