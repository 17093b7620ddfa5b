/*
 * Maps an index to key(items[index]); an index outside items throws.
 */
package com.alvarix.ui.wallet

import com.alvarix.model.PaymentMethod

// Class for item key lambda
class ItemKeyLambda(
    val key: (Any?) -> Any?,
    val items: List<PaymentMethod>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return key(items[p1])
    }
}
