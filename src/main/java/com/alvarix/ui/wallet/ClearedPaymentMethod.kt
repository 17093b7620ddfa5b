package com.alvarix.ui.wallet

import com.alvarix.model.PaymentMethod

object ClearedPaymentMethod :
    Function1<PaymentMethod, PaymentMethod> {
    /**
     * Yields copy(isSelected = false), so any given method comes back cleared.
     */
    override operator fun invoke(it: PaymentMethod): PaymentMethod = it.copy(isSelected = false)
}
