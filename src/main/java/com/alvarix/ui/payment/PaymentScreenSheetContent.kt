/*
 * Shows the payment selection content inside a modal bottom sheet. The class takes every
 * dependency and state holder at construction and keeps them unchanged; invoke forwards them to
 * PaymentScreenContent. The MutableState and SnapshotStateList objects are passed by reference, so
 * changes the content makes to the loader, selected payment, card id, Stripe dialog or split error
 * flags reach the caller that created them. A single height value sizes the sheet and scales the
 * inner content.
 */
package com.alvarix.ui.payment

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.ExperimentalFoundationApi
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import kotlinx.coroutines.DelicateCoroutinesApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.alvarix.model.PaymentMethod
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.MyPreferences

// Bottom sheet wrapper around the payment selection content.
@OptIn(ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class, ExperimentalFoundationApi::class, DelicateCoroutinesApi::class)
internal class PaymentScreenSheetContent(
    private val onDismiss: () -> Unit,
    private val sheetState: SheetState,
    private val modifier: Modifier,
    private val showLoaderState: MutableState<Boolean>,
    private val restaurantPayments: SnapshotStateList<PaymentMethod>,
    private val isDineIn: Boolean,
    private val context: Context,
    private val fromReservation: Boolean,
    private val cartViewModel: CartViewModel,
    private val myPreferences: MyPreferences,
    private val onSkipClick: () -> Unit,
    private val selectedPaymentState: MutableState<PaymentMethod?>,
    private val showStripeDialogState: MutableState<Boolean>,
    private val selectedCardIdState: MutableState<String?>,
    private val showSplitErrorState: MutableState<Boolean>,
    private val loggedInUser: User?,
    private val onUpdate: (PaymentMethod) -> Unit,
) {

    /**
     * As an operator, invoke lets a composable caller write sheet(height) on an instance. The same
     * sheetHeightDp goes to the sheet as scale and to the content as scale, so both stay in step.
     */
    @Composable
    operator fun invoke(sheetHeightDp: Float) {
        // Here the sheet gets a plain Modifier, while the constructor's modifier applies only to
        // the inner content. The scrim is black at alpha 0.5, which dims the screen behind the
        // sheet, and the container uses tranparent.
        CustomModalBottomSheet(
            scale = sheetHeightDp,
            modifier = Modifier,
            onDismiss = onDismiss,
            sheetState = sheetState,
            containerColor = tranparent,
            scrimColor = androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.5f),
        ) {
            // onDismiss is handed to both the sheet and the content, so either one can close the
            // sheet through the same callback.
            Column { PaymentScreenContent(
                modifier = modifier,
                scale = sheetHeightDp,
                onDismiss = onDismiss,
                showLoader = showLoaderState,
                restaurantPayments = restaurantPayments,
                isDineIn = isDineIn,
                context = context,
                fromReservation = fromReservation,
                cartViewModel = cartViewModel,
                myPreferences = myPreferences,
                onSkipClick = onSkipClick,
                selectedPayment = selectedPaymentState,
                showStripeDialog = showStripeDialogState,
                selectedCardId = selectedCardIdState,
                showSplitError = showSplitErrorState,
                loggedInUser = loggedInUser,
                onUpdate = onUpdate
            ) }
        }
    }
}
