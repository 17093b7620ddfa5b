package com.alvarix.ui.wallet

import com.alvarix.model.PaymentMethod

// Class for item content type lambda
class ItemContentTypeLambda(
    val contentType: (Any?) -> Any?,
    val items: List<PaymentMethod>
) : (Int) -> Any? {
    /**
     * p1 must be a valid index into items.
     */
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
