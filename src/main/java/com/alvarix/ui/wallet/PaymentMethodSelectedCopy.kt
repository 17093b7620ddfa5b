package com.alvarix.ui.wallet

import com.alvarix.model.PaymentMethod

// Collapses and selects a saved card
object CardSelected : (PaymentMethod) -> PaymentMethod {
    override fun invoke(p1: PaymentMethod): PaymentMethod {
        // Sets the same fields as PaymentMethodSelected.
        return p1.copy(
            IsExpandLeft = false,
            isSelected = true
        )
    }
}

// Selects the cash payment method
object CashSelected : (PaymentMethod) -> PaymentMethod {
    override fun invoke(p1: PaymentMethod): PaymentMethod {
        // IsExpandLeft keeps its prior value, unlike the other selectors.
        return p1.copy(
            isSelected = true
        )
    }
}
