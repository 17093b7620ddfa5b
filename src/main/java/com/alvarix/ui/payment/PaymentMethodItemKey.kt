/*
 * Adapts a key function that takes an index and an item into one that takes only an index.
 */
package com.alvarix.ui.payment

import com.alvarix.model.PaymentMethod
import kotlin.jvm.functions.Function1

class PaymentMethodItemKey(
    private val key: (Int, PaymentMethod?) -> Any,
    private val items: List<PaymentMethod?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // A null item is passed to key as it is.
        return key.invoke(index, items.get(index))
    }
}
