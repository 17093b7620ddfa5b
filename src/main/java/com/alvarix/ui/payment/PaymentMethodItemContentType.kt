/*
 * Maps an index to null for every row, after looking the item up in the list.
 */
package com.alvarix.ui.payment

import com.alvarix.model.PaymentMethod
import kotlin.jvm.functions.Function1

class PaymentMethodItemContentType(
    private val items: List<PaymentMethod?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The result is discarded, but an index outside the list still throws here.
        items.get(index)
        return null
    }
}
