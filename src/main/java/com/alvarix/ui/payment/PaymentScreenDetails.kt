/*
 * Lays out the body of the payment panel in three stacked parts: an instruction line above a
 * weighted list of payment methods, an optional split-payment error card, and a card holding the
 * confirm button. The list column takes weight 1f in the parent ColumnScope, so it absorbs the
 * leftover height and leaves the two cards at their natural height beneath it. The selected
 * payment, card id, Stripe dialog and split-error flags are MutableState holders from the caller,
 * shared among PaymentMethodItem, PaymentCardContent and PaymentScreenConfirmButton, so a write in
 * one is seen by the others on recomposition. When no methods exist, a placeholder message
 * replaces the list, but the error card and confirm button are still drawn.
 */
package com.alvarix.ui.payment

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.alvarix.R
import com.alvarix.model.PaymentMethod
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.DelicateCoroutinesApi

/**
 * The ColumnScope receiver is what makes weight available below, and it is also handed to
 * PaymentSkipItem as a scope.
 */
@RequiresApi(Build.VERSION_CODES.O)
@DelicateCoroutinesApi
@ExperimentalGlideComposeApi
@ExperimentalFoundationApi
@Composable
fun ColumnScope.PaymentScreenDetails(
    modifier: Modifier,
    scale: Float,
    restaurantPayments: SnapshotStateList<PaymentMethod>?,
    isDineIn: Boolean,
    context: Context,
    fromReservation: Boolean,
    cartViewModel: CartViewModel,
    myPreferences: MyPreferences,
    onDismiss: () -> Unit,
    onSkipClick: () -> Unit,
    selectedPayment: MutableState<PaymentMethod?>,
    showStripeDialog: MutableState<Boolean>,
    selectedCardId: MutableState<String?>,
    showSplitError: MutableState<Boolean>,
    loggedInUser: User?,
    onUpdate: (PaymentMethod) -> Unit
) {
    // weight(1f) needs the ColumnScope receiver; it makes this column take all height not used by
    // the cards that follow, keeping them at the bottom.
    Column(
        modifier = modifier.weight(1f)
    ) {
        CommonTextViewSize14(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = (16 * scale).dp),
            text = stringResource(id = R.string.select_your_preferred_method_of_payment),
            fontSize = 14.sp * scale,
            lineHeight = 21.sp * scale,
            fontFamily = gilroyNormalFont,
            textAlign = TextAlign.Center
        )

        // Null and empty lists both take the placeholder branch; inside this branch isNullOrEmpty
        // smart-casts restaurantPayments to non-null, which itemsIndexed requires.
        if (!restaurantPayments.isNullOrEmpty()) {
            MarginVertical(8, scale)
            LazyColumn {
                // No key is given, so items are identified by position; remembered state inside an
                // item follows its index rather than its payment if the list is reordered. Each
                // item also receives the whole list and the shared selection holders.
                itemsIndexed(restaurantPayments) { index, payment ->
                    PaymentMethodItem(
                        scale = scale,
                        index = index,
                        paymentMethod = payment,
                        restaurantPayments = restaurantPayments,
                        isDineIn = isDineIn,
                        context = context,
                        fromReservation = fromReservation,
                        cartViewModel = cartViewModel,
                        myPreferences = myPreferences,
                        selectedPayment = selectedPayment,
                        showStripeDialog = showStripeDialog,
                        selectedCardId = selectedCardId
                    )
                }
                // The skip entry is the last item of the lazy list, so it scrolls with the methods
                // and does not appear when the placeholder is shown.
                item {
                    // Inside item the receiver is a lazy item scope, so the outer ColumnScope is
                    // passed explicitly through this@PaymentScreenDetails.
                    PaymentSkipItem(
                        columnScope = this@PaymentScreenDetails,
                        isDineIn = isDineIn,
                        scale = scale,
                        modifier = modifier,
                        onDismiss = onDismiss,
                        onSkipClick = onSkipClick
                    )
                }
            }
        } else {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Dimmed to half opacity and padded 50 dp at scale 1, centred in a box filling the
                // weighted column.
                CommonTextViewSize16(
                    modifier = modifier
                        .alpha(0.5f)
                        .padding((50 * scale).dp),
                    text = "No payment methods available at the moment.",
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // Shown only while showSplitError is true; PaymentCardContent gets the same holder, so a write
    // to it there shows or hides this card on the next recomposition.
    if (showSplitError.value) {
        // Error card for split payment
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = (8 * scale).dp, vertical = (8 * scale).dp),
            shape = RoundedCornerShape((12 * scale).dp),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = (4 * scale).dp)
        ) {
            PaymentCardContent(
                modifier = modifier,
                scale = scale,
                myPreferences = myPreferences,
                loggedInUser = loggedInUser,
                cartViewModel = cartViewModel,
                showSplitError = showSplitError
            )
        }
    }

    // A cream container with zero elevation blends into the panel background; 0 * scale stays 0 dp
    // at any scale.
    Card(
        colors = CardDefaults.cardColors(containerColor = creamFFF6EB),
        elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp)
    ) {
        // PaymentScreenConfirmButton returns a function that is invoked right away with this, the
        // Card content's ColumnScope, so the button is composed inside the card.
        PaymentScreenConfirmButton(
            modifier = modifier,
            scale = scale,
            loggedInUser = loggedInUser,
            cartViewModel = cartViewModel,
            onDismiss = onDismiss,
            onUpdate = onUpdate,
            context = context,
            selectedPayment = selectedPayment,
            showStripeDialog = showStripeDialog,
            showSplitError = showSplitError
        )(this)
    }
}
