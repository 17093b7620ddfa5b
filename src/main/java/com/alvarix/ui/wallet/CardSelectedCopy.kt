package com.alvarix.ui.wallet

import com.alvarix.model.PaymentMethod

// Expands the card payment method
object CardPaymentMethodCopy : (PaymentMethod) -> PaymentMethod {
    /**
     * Selects the Card row (so its "Set as Default" shows) and sets IsExpandLeft; other fields keep p1's values.
     */
    override fun invoke(p1: PaymentMethod): PaymentMethod {
        return p1.copy(
            IsExpandLeft = true,
            isSelected = true
        )
    }
}

// Collapses and selects a payment method
object PaymentMethodSelected : (PaymentMethod) -> PaymentMethod {
    override fun invoke(p1: PaymentMethod): PaymentMethod {
        return p1.copy(
            IsExpandLeft = false,
            isSelected = true
        )
    }
}
