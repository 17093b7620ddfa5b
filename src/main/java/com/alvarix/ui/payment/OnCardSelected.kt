package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState

/**
 * The returned handler opens the Stripe dialog and records the tapped card id.
 */
fun onCardSelected(
    showStripeDialog: MutableState<Boolean>,
    selectedCardId: MutableState<Int>
): (Int) -> Unit = { id: Int ->
    showStripeDialog.value = true
    selectedCardId.value = id
}
