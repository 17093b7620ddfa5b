/*
 * Builds one row of the payment list. It creates two click handlers with remember and passes them,
 * with the scale and the method, to RestaurantPaymentMethodListRow.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import android.content.Context
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.utils.MyPreferences

/**
 * One row of the payment list: the selection handler checks the method against the cart before it
 * marks it, and the card handler opens the saved-cards dialog.
 */
@Composable
fun PaymentMethodItem(
    scale: Float,
    index: Int,
    paymentMethod: PaymentMethod,
    restaurantPayments: SnapshotStateList<PaymentMethod>,
    isDineIn: Boolean,
    context: Context,
    fromReservation: Boolean,
    cartViewModel: CartViewModel,
    myPreferences: MyPreferences,
    selectedPayment: MutableState<PaymentMethod?>,
    showStripeDialog: MutableState<Boolean>,
    selectedCardId: MutableState<String?>
) {
    // The handler is rebuilt only when one of these five keys changes. restaurantPayments and
    // selectedPayment are captured but are not keys.
    val showCCDetailsDialog = remember(isDineIn, context, fromReservation, cartViewModel, myPreferences) {
        // This runs only when the keys change, and the function it returns becomes the row's
        // onClick.
        onPaymentMethodSelected(restaurantPayments, isDineIn, context, fromReservation, cartViewModel, myPreferences, selectedPayment)
    }
    // With no keys, this handler is built once and kept for as long as this item stays in the
    // composition.
    val showRatingReason = remember { onCardSelected(showStripeDialog, selectedCardId) }
    // The delete control is always requested for these rows.
    RestaurantPaymentMethodListRow(
        scale = scale,
        paymentMethod = paymentMethod,
        onClick = showCCDetailsDialog,
        onCardClick = showRatingReason,
        showDelete = true,
    )
}
