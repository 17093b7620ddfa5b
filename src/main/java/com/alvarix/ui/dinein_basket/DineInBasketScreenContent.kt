/*
 * Draws the dine-in basket screen from state that the caller owns, passed in as Compose state
 * holders. The constructor only stores these holders, and invoke reads them, so a write anywhere
 * else recomposes the affected parts. One flag opens the order-note dialog and another opens the
 * voucher confirmation dialog. Both are emitted before the main layout. That layout is a header
 * card, a lazy list with a single item holding the whole basket body, and a footer card shown only
 * while showPayBtn is true. The voucher dialog's remove action checks promoCode and then either
 * calls validateVoucher or raises isPromoError.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.alvarix.base.BaseViewModel
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.DineInSiteSettings
import com.alvarix.model.OrderItem
import com.alvarix.model.PaymentMethod
import com.alvarix.model.TipModel
import com.alvarix.ui.checkout.ApplyVoucherConfirmationDialog
import com.alvarix.ui.checkout.OrderInstructionDialog
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences

/**
 * Holds every hoisted state object the basket needs and exposes one composable invoke. A caller
 * builds the class, then calls it with a scale. The same holders reach the dialogs, the list item
 * content and the footer, so a change made in one of them shows up in the others.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DineInBasketScreenContent(
    private val modifier: Modifier,
    private val viewModel: DineInMenuViewModel,
    private val currency: String,
    private val restaurant: DineInRestaurantModel,
    private val showOrderNoteDialog: MutableState<Boolean>,
    private val instructionsText: MutableState<String>,
    private val showCouponConfirmationDialog: MutableState<Boolean>,
    private val promoCode: MutableState<String>,
    private val cartSubtotal: MutableFloatState,
    private val cartItems: SnapshotStateList<OrderItem>,
    private val cartGrandTotal: MutableFloatState,
    private val selectedPayment: MutableState<PaymentMethod?>,
    private val skipPayment: MutableState<Boolean>,
    private val isPromoError: MutableState<Boolean>,
    private val navController: androidx.navigation.NavController?,
    private val myPreferences: MyPreferences,
    private val isOrderCreated: Boolean?,
    private val sheetState: SheetState,
    private val baseViewModel: BaseViewModel,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val showVoucherOption: MutableState<Boolean>,
    private val checkApplyVoucher: MutableState<Boolean>,
    private val showCouponSheet: MutableState<Boolean>,
    private val gratuitySettings: MutableState<DineInSiteSettings?>,
    private val cartGratuity: MutableFloatState,
    private val listOfTip: SnapshotStateList<TipModel>,
    private val addTip: MutableState<String>,
    private val isTipError: MutableState<Boolean>,
    private val showPayBtn: MutableState<Boolean>,
    private val showOrderPlaceLoader: MutableState<Boolean>,
    private val showPaymentDialog: MutableState<Boolean>,
    private val cartServiceFee: MutableFloatState,
    private val cartDiscount: MutableFloatState,
    private val cartCharity: MutableFloatState,
) {
    // These helpers take the state holder as a parameter instead of reading a field. The
    // remembered dismiss lambdas call them with whatever holder they captured.
    companion object {
        /**
         * Setting the flag to false removes the note dialog on the next recomposition, because the
         * check in invoke reads this same state.
         */
        private fun dismissOrderNoteDialog(showOrderNoteDialog: MutableState<Boolean>) {
            showOrderNoteDialog.value = false
        }

        /**
         * Clears the flag that the check in invoke reads, so the voucher confirmation dialog stops
         * being emitted.
         */
        private fun dismissCouponConfirmationDialog(showCouponConfirmationDialog: MutableState<Boolean>) {
            showCouponConfirmationDialog.value = false
        }
    }

    // scale is the design scale passed to every child composable.
    @Composable
    operator fun invoke(
        scale: Float,
    ) {
        // Reading .value here subscribes invoke to the flag, so the dialog appears and disappears
        // with it.
        if (showOrderNoteDialog.value) {
            // The dialog gets the current instructions as its starting note.
            val instructions = instructionsText.value
            // onUpdate receives two strings, and only the first is used. The second is ignored.
            OrderInstructionDialog(
                scale,
                onDismiss = remember { { dismissOrderNoteDialog(showOrderNoteDialog) } },
                orderNote = instructions,
                onUpdate = remember {
                    { note: String, _instruction: String ->
                        // Only a non-empty note replaces the current instructions
                        if (note.toNonNullString() != "") {
                            instructionsText.value = note
                        }
                    }
                },
            )
        }
        // The dialog receives scale as its elevation argument. The message warns that redeeming a
        // voucher replaces any offers already applied.
        if (showCouponConfirmationDialog.value) {
            ApplyVoucherConfirmationDialog(
                elevation = scale,
                modifier = modifier,
                message = "If you redeem a voucher, any existing offers will be removed",
                title = "Redeem Voucher",
                onDismiss = remember { { dismissCouponConfirmationDialog(showCouponConfirmationDialog) } },
                onRemove = remember(viewModel, currency, restaurant) {
                    {
                        // Example: if promoCode is "" the length is 0, so validateVoucher is
                        // skipped and isPromoError becomes true. If promoCode is "SAVE10",
                        // validateVoucher runs with setApplyVoucherMsg = true and the error flag
                        // is cleared.
                        if (promoCode.value.length > 0) {
                            validateVoucher(
                                viewModel = viewModel,
                                currency = currency,
                                cartSubtotal = cartSubtotal,
                                cartItems = cartItems,
                                restaurant = restaurant,
                                cartGrandTotal = cartGrandTotal,
                                selectedPayment = selectedPayment,
                                skipPayment = skipPayment,
                                setApplyVoucherMsg = true,
                            )
                            // The error flag is cleared whenever a non-empty code was submitted,
                            // no matter what validateVoucher produced.
                            isPromoError.value = false
                        } else {
                            isPromoError.value = true
                        }
                    }
                },
            )
        }
        // This full-size off-white box is the background behind the header and the body column.
        Box(
            modifier
                .fillMaxSize()
                .background(offWhite, RectangleShape),
        ) {
            Column {
                // Multiplying by zero gives 0.dp, so the card has square corners and no elevation
                // whatever scale is.
                val zeroDp = (0 * scale).dp
                // The full-width white header card, with the zero corner radius and elevation from
                // zeroDp.
                Card(
                    modifier = modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(zeroDp),
                    colors = CardDefaults.cardColors(containerColor = white),
                    elevation = CardDefaults.cardElevation(defaultElevation = zeroDp),
                ) {
                    // The header object is built here and then invoked with the Card's content
                    // scope as its receiver.
                    DineInBasketCheckoutHeader(scale, modifier, navController)(this)
                }
                // The body column fills the rest of the box below the header.
                Column(modifier.fillMaxSize()) {
                    // weight(1.0f) makes the column measure the footer first and give the list the
                    // height that remains. This keeps the footer fixed below the scrolling
                    // content.
                    LazyColumn(
                        modifier = modifier.weight(1.0f),
                        content = remember<LazyListScope.() -> Unit>(
                            scale,
                            modifier,
                            myPreferences,
                            restaurant,
                            navController,
                            isOrderCreated,
                            viewModel,
                            currency,
                            sheetState,
                            baseViewModel,
                            scope,
                        ) {
                            {
                                // The list has exactly one item, so the whole basket body scrolls
                                // as one block and is not split into lazily composed rows.
                                item {
                                    // The item content is built from nearly every holder this
                                    // class stores. It is invoked with the LazyItemScope as its
                                    // receiver.
                                    DineInBasketItemContent(
                                        scale,
                                        modifier,
                                        cartItems,
                                        navController,
                                        isOrderCreated,
                                        myPreferences,
                                        restaurant,
                                        showOrderNoteDialog,
                                        instructionsText,
                                        showVoucherOption,
                                        sheetState,
                                        baseViewModel,
                                        scope,
                                        viewModel,
                                        currency,
                                        checkApplyVoucher,
                                        promoCode,
                                        cartSubtotal,
                                        cartGrandTotal,
                                        selectedPayment,
                                        skipPayment,
                                        isPromoError,
                                        showCouponConfirmationDialog,
                                        showCouponSheet,
                                        gratuitySettings,
                                        cartGratuity,
                                        listOfTip,
                                        addTip,
                                        isTipError,
                                        showPayBtn,
                                        showOrderPlaceLoader,
                                        showPaymentDialog,
                                        cartServiceFee,
                                        cartDiscount,
                                        cartCharity,
                                    )(this)
                                }
                            }
                        },
                    )
                    // Reading showPayBtn.value ties the footer's presence to that flag. When the
                    // flag is false, the list's weight lets it take the full remaining height.
                    if (showPayBtn.value) {
                        Card(
                            colors = CardDefaults.cardColors(containerColor = white),
                            elevation = CardDefaults.cardElevation(defaultElevation = zeroDp),
                        ) {
                            // The footer gets only the state it needs for the payment step: the
                            // loader and payment dialog flags, the payment choice, skipPayment,
                            // the items and the subtotal and grand total.
                            DineInBasketFooterContent(
                                modifier = modifier,
                                scale = scale,
                                viewModel = viewModel,
                                restaurant = restaurant,
                                showOrderPlaceLoader = showOrderPlaceLoader,
                                selectedPayment = selectedPayment,
                                skipPayment = skipPayment,
                                cartItems = cartItems,
                                cartSubtotal = cartSubtotal,
                                cartGrandTotal = cartGrandTotal,
                                showPaymentDialog = showPaymentDialog,
                            )
                        }
                    }
                }
            }
        }
    }
}
