package com.alvarix.ui.wallet

import com.alvarix.model.PaymentMethod

// Expands the card payment method
object CardPaymentMethodCopy : (PaymentMethod) -> PaymentMethod {
    /**
     * Only IsExpandLeft is set; isSelected and all other fields keep their values from p1.
     */
    override fun invoke(p1: PaymentMethod): PaymentMethod {
        return p1.copy(
            IsExpandLeft = true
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
