/*
 * Builds a click handler that stores the tapped card id and opens the Stripe dialog.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState

fun onCardSelected(
    showStripeDialog: MutableState<Boolean>,
    selectedCardId: MutableState<String?>
): (String) -> Unit = { id: String ->
    showStripeDialog.value = true
    selectedCardId.value = id
}
