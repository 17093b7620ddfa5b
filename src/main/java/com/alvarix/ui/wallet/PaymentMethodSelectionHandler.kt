/*
 * Handles a tap on a Cash or Card row. Cash goes through CashSelected, which sets isSelected and
 * leaves IsExpandLeft as it is. Card goes through CardPaymentMethodCopy, which selects and expands
 * the row, but only if a card is saved. Otherwise a short snackbar asks for a card and the list is
 * left alone. Rows of any other type do nothing.
 */
package com.alvarix.ui.wallet

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.PaymentMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Class for handling payment method selection
class PaymentMethodSelectionHandler(
    val paymentMethod: PaymentMethod,
    val paymentMethodList: SnapshotStateList<PaymentMethod>,
    val saveCardList: SnapshotStateList<PaymentMethod>,
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState
) : (PaymentMethod) -> Unit {
    override fun invoke(p1: PaymentMethod) {
        if (paymentMethod.card_type == "Cash") {
            updatePaymentMethodSelection(paymentMethodList, paymentMethod, CashSelected)
            return
        }
        if (paymentMethod.card_type == "Card") {
            // Card payment needs at least one saved card
            if (saveCardList.isEmpty()) {
                // showSnackbar suspends, so it runs in a coroutine launched on scope and the
                // handler returns at once.
                scope.launch {
                    snackbarHostState.showSnackbar(
                        "Please add a card first to use card payment",
                        duration = SnackbarDuration.Short
                    )
                }
                return
            }
            updatePaymentMethodSelection(paymentMethodList, paymentMethod, CardPaymentMethodCopy)
        }
    }
}
