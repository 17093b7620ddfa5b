/*
 * Renders one payment method row in a lazy list, padded horizontally by 24dp times scale. It takes
 * the item at the given index and decides whether the row offers set-as-default. A tap goes to
 * PaymentMethodSelectionHandler, which changes the row in paymentMethodList or shows a snackbar.
 * Set-as-default goes to CardSelectionHandler, which writes the choice to preferences. Both
 * handlers share the same snapshot lists and so see each other's changes.
 */
package com.alvarix.ui.wallet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.PaymentMethod
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

// Class for payment method item content
class PaymentMethodItemContent(
    val items: List<PaymentMethod>,
    val scale: Float,
    val saveCardList: SnapshotStateList<PaymentMethod>,
    val scope: CoroutineScope,
    val paymentMethodList: SnapshotStateList<PaymentMethod>,
    val snackbarHostState: SnackbarHostState,
    val preferences: Ref.ObjectRef<MyPreferences>,
    val currentPageIndex: MutableState<Int>
) {
    @Composable

    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index must be a valid position in items.
        val paymentMethod = items[index]
        Box(
            modifier = Modifier.fillMaxWidth(1.0f)
                .padding(horizontal = (24 * scale).dp),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
            PaymentMethodListRow(
                scale = scale,
                paymentMethod = paymentMethod,
                isPayment = false,
                isShowSetAsDefault = paymentMethod.card_type != "Card" || !saveCardList.isEmpty(),
                onClick = remember(paymentMethod, scope) {
                    PaymentMethodSelectionHandler(
                        paymentMethod,
                        paymentMethodList,
                        saveCardList,
                        scope,
                        snackbarHostState
                    )
                },
                onSetDefault = CardSelectionHandler(
                    paymentMethod,
                    preferences,
                    saveCardList,
                    paymentMethodList,
                    currentPageIndex
                )
            )
        }
    }
}
