/*
 * Handles set-as-default for one row. A Cash row is stored in preferences as it is. A Card row
 * stores the saved card at currentPageIndex instead, and that card is passed to
 * updateCardSelection with CardSelected. Every row is then passed to updatePaymentMethodSelection
 * with PaymentMethodSelected, which marks it selected and collapsed.
 */
package com.alvarix.ui.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.PaymentMethod
import com.alvarix.utils.MyPreferences
import kotlin.jvm.internal.Ref

// Class for handling card selection
class CardSelectionHandler(
    val paymentMethod: PaymentMethod,
    val preferences: Ref.ObjectRef<MyPreferences>,
    val saveCardList: SnapshotStateList<PaymentMethod>,
    val paymentMethodList: SnapshotStateList<PaymentMethod>,
    val currentPageIndex: MutableState<Int>
) : (PaymentMethod) -> Unit {
    override fun invoke(p1: PaymentMethod) {

        // Only the constructor's paymentMethod decides the branch; p1 is not read.
        if (paymentMethod.card_type == "Cash") {
            preferences.element.paymentMethod = paymentMethod

        } else if (paymentMethod.card_type == "Card" && !saveCardList.isEmpty()) {
            // Set the selected payment method
            val selectedCard = saveCardList[currentPageIndex.value]

            // currentPageIndex must lie within saveCardList. A Card row with no saved cards leaves
            // preferences unchanged.
            preferences.element.paymentMethod = selectedCard
            // Update the selected payment method Card
            updateCardSelection(saveCardList, selectedCard, CardSelected)
        }
        // Update the selected payment method Cash/Card
        updatePaymentMethodSelection(
            paymentMethodList,
            paymentMethod,
            PaymentMethodSelected
        )
    }
}
