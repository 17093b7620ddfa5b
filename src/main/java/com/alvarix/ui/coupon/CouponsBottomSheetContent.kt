/*
 * Renders a bottom sheet that lists restaurant vouchers above a promo code field, and sends a
 * chosen code through a confirmation dialog to the view model. All state lives in MutableState
 * holders passed to the constructor, so the caller owns and observes them, and invoke reads them
 * again on each recomposition. Tapping a voucher or pressing Done on the keyboard sets
 * showCouponConfirmationDialog. Confirming clears that flag and calls applyVoucherAction, which
 * raises the loader flags and then asks BaseViewModel for either the dine-in voucher or the promo
 * API. The loader, empty and list views never show together; they are chosen in that priority
 * order.
 */
package com.alvarix.ui.coupon

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.checkout.ApplyVoucherConfirmationDialog
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.creamFFF6EB as CreamFFF6EB
import com.alvarix.ui.theme.grey_FFF6EB as Grey_FFF6EB
import com.alvarix.ui.theme.primaryColor as PrimaryColor
import com.alvarix.ui.theme.tranparent as Tranparent
import com.alvarix.utils.getDeliveryDate

// Content of the coupons bottom sheet: confirmation dialog, header, voucher list and promo code card.
class CouponsBottomSheetContent(
    private val scale: Float,
    private val modifier: Modifier,
    private val fromDineIn: Boolean,
    private val baseViewModel: BaseViewModel,
    private val restaurantId: String,
    private val orderType: String,
    private val cartViewModel: CartViewModel?,
    private val showCouponConfirmationDialog: MutableState<Boolean>,
    private val showApiLoader: MutableState<Boolean>,
    private val callApplyVoucherApi: MutableState<Boolean>,
    private val promoCode: MutableState<String>,
    private val appliedVoucher: MutableState<RestaurantVoucher?>,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val showLoader: MutableState<Boolean>,
    private val showEmptyUi: MutableState<Boolean>,
    private val voucherList: List<RestaurantVoucher>,
    private val showDialog: MutableState<Boolean>,
    private val title: MutableState<String>,
    private val message: MutableState<String>
) {
    /**
     * As an operator, invoke lets the caller write content(scope) inside the sheet's own column.
     */
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        // The dialog is composed before the sheet body and only while the flag is true; both of
        // its buttons clear the flag.
        if (showCouponConfirmationDialog.value) {
            ApplyVoucherConfirmationDialog(
                scale,
                modifier,
                "If you redeem a voucher, any existing offers will be removed",
                "Redeem Voucher",
                { dismissConfirmationDialog() },
                {
                    // Clearing the flag before the apply call removes the dialog on the next
                    // recomposition, whatever loader state applyVoucherAction then sets.
                    dismissConfirmationDialog()
                    applyVoucherAction(
                        fromDineIn,
                        baseViewModel,
                        restaurantId,
                        orderType,
                        cartViewModel,
                        showApiLoader,
                        callApplyVoucherApi,
                        promoCode,
                        appliedVoucher
                    )
                }
            )
        }
        // imePadding lifts the content above the soft keyboard so the promo field stays visible
        // while typing; BottomCenter keeps the sheet anchored to the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .imePadding()
                .background(color = Tranparent, shape = RectangleShape),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Only the top corners are rounded, by 20dp times scale, so a scale of 1.5 gives 30dp
            // corners.
            Column(
                modifier = modifier
                    .background(
                        color = CreamFFF6EB,
                        shape = RoundedCornerShape(topStart = (20 * scale).dp, topEnd = (20 * scale).dp)
                    )
            ) {
                // The back action only calls onDismiss; it leaves promoCode and appliedVoucher as
                // they are.
                HeaderViewWithCenterTitleAndBack(
                    scale,
                    modifier.padding(horizontal = (10 * scale).dp),
                    0,
                    0,
                    stringResource(R.string.available_coupons),
                    TextAlign.Center,
                    true,
                    false,
                    { onDismiss() },
                    24.sp * scale,
                    fontWeight = FontWeight(800)
                )
                // The first true branch wins, so showLoader hides the empty view even when
                // showEmptyUi is also true. When both flags are false the list is shown, even if
                // voucherList is empty.
                when {
                    showLoader.value -> {
                        // The spinner is centred in a box that fills the sheet; at scale 1 it is
                        // 40dp wide with a 4dp stroke.
                        Box(modifier = modifier.fillMaxSize()) {
                            Box(modifier = modifier.fillMaxSize()) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .size((40 * scale).dp)
                                        .align(Alignment.Center),
                                    color = PrimaryColor,
                                    strokeWidth = (4 * scale).dp,
                                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                                )
                            }
                        }
                    }

                    // The empty view replaces the list but not the promo card below, so a code can
                    // still be typed.
                    showEmptyUi.value -> {
                        Box(
                            modifier = modifier
                                .background(color = CreamFFF6EB, shape = RectangleShape)
                                .fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Column {
                                Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
                                    // The 200dp shape and the empty-favourite icon share one Box,
                                    // so the icon is drawn over the bottom centre of the shape.
                                    Image(
                                        painterResource(R.drawable.ic_shape),
                                        null,
                                        modifier.size((200 * scale).dp)
                                    )
                                    Image(
                                        painterResource(R.drawable.ic_favourite_empty),
                                        null,
                                        modifier.align(Alignment.BottomCenter)
                                    )
                                }
                                // Half opacity and 50dp padding at scale 1 keep the message muted
                                // and away from the edges.
                                CommonTextViewSize16(
                                    modifier.alpha(0.5f).padding((50 * scale).dp),
                                    "Seems like you don't have any voucher yet.",
                                    16.sp * scale,
                                    FontWeight(600),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }

                    else -> {
                        // weight(1f) gives the list only the height left after the header and card
                        // are measured, which keeps the promo card on screen however long
                        // voucherList is.
                        CouponsListItems(
                            modifier
                                .background(color = CreamFFF6EB, shape = RectangleShape)
                                .padding(top = (8 * scale).dp)
                                .weight(1f)
                        )
                    }
                }
                // 0 * scale is always zero, so the card has no elevation at any scale.
                Card(
                    colors = CardDefaults.cardColors(containerColor = Grey_FFF6EB),
                    elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp)
                ) {
                    PromoCodeInput()
                }
            }
        }
    }

    /**
     * Only the flag is reset; appliedVoucher and promoCode keep their values, so a later confirm
     * uses whatever they hold then.
     */
    private fun dismissConfirmationDialog() {
        showCouponConfirmationDialog.value = false
    }

    @Composable
    private fun CouponsListItems(listModifier: Modifier) {
        LazyColumn(modifier = listModifier) {
            // The index is ignored; each voucher becomes one tappable row.
            itemsIndexed(voucherList) { _, voucher ->
                CouponsItemContent(voucher)
            }
        }
    }

    // Selecting a voucher asks for confirmation before it replaces existing offers
    @Composable
    private fun CouponsItemContent(voucher: RestaurantVoucher) {
        CommonTextViewSize16(
            modifier
                .fillMaxWidth()
                .clickable {
                    // The voucher is stored before the dialog opens so the confirm action can read
                    // it. Any non-empty text in the promo field still wins over this voucher at
                    // apply time.
                    appliedVoucher.value = voucher
                    showCouponConfirmationDialog.value = true
                }
                .padding((10 * scale).dp),
            voucher.voucher_code.toNonNullString(),
            16.sp * scale,
            FontWeight(600)
        )
    }

    @Composable
    private fun PromoCodeInput() {
        // promoCode is updated on every keystroke. Done opens the confirmation without checking
        // the text, and the code to send is picked only when the user confirms.
        OutlinedTextField(
            value = promoCode.value,
            onValueChange = { promoCode.value = it },
            modifier = modifier
                .fillMaxWidth()
                .padding((10 * scale).dp),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { showCouponConfirmationDialog.value = true })
        )
    }

    /**
     * The parameters shadow the class properties of the same names; the only call site passes
     * those properties, so both sets hold the same values.
     */
    private fun applyVoucherAction(
        fromDineIn: Boolean,
        model: BaseViewModel,
        restaurantId: String,
        orderType: String,
        cartModel: CartViewModel?,
        showApiLoader: MutableState<Boolean>,
        callApplyVoucherApi: MutableState<Boolean>,
        promoCode: MutableState<String>,
        appliedVoucher: MutableState<RestaurantVoucher?>
    ) {
        // Both flags are set before the view model call, so observers see the loading state before
        // any result arrives.
        showApiLoader.value = true
        callApplyVoucherApi.value = true

        // A typed promo code takes precedence over the selected voucher
        if (fromDineIn) {
            // The dine-in path sends only the chosen code: the typed promo code if it is
            // non-empty, otherwise the selected voucher's code.
            model.applyDineInVoucher(
                if (promoCode.value.toNonNullString() != "") promoCode.value else appliedVoucher.value?.voucher_code.toNonNullString()
            )
        } else {
            // Other orders also send restaurantId, orderType, a delivery date built from the
            // cart's firstDate, and the delivery fee as text. When cartModel is null, the fee
            // becomes the string "null" through Kotlin's nullable toString.
            model.callApplyPromoApi(
                restaurantId, if (promoCode.value.toNonNullString() != "") promoCode.value else appliedVoucher.value?.voucher_code.toNonNullString(), orderType, getDeliveryDate(cartModel?.firstDate?.value).toNonNullString(),
                cartModel?.cartDeliveryFee?.value.toString()
            )
        }
    }
}
