/*
 * Renders the checkout's place-order button as a rounded, primary-coloured row inside a column,
 * and turns clicks into state changes instead of placing the order itself. The caller owns four
 * MutableState<Boolean> values and passes them in. The button only reads showOrderPlaceLoader. A
 * click runs placeOrderClick, which sets one of showEditDetailsSheet, showVerifyPhone or
 * performPlaceOrder, or sets none of them when the order is invalid. Acting on those flags is left
 * to whoever holds them.
 */
package com.alvarix.ui.checkout

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.showCustomToast

/**
 * The MutableState fields are shared with the caller, so writing to them here triggers
 * recomposition wherever they are read.
 */
internal class CheckoutScreenLambda(
    private val modifier: Modifier,
    private val scale: Float,
    private val viewModel: CartViewModel,
    private val context: Context,
    private val myPreferences: MyPreferences,
    private val showOrderPlaceLoader: MutableState<Boolean>,
    private val showEditDetailsSheet: MutableState<Boolean>,
    private val showVerifyPhone: MutableState<Boolean>,
    private val performPlaceOrder: MutableState<Boolean>
) {
    /**
     * The ColumnScope is passed in explicitly because align(Alignment.CenterHorizontally) is only
     * available inside that scope.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Modifier order matters here. The outer padding comes before the background, clip and
        // click, so that margin lies outside the tappable pill. The last padding comes after them,
        // so it lies inside the pill. At scale 1 the pill sits 40dp in from each side, with 40dp
        // corner radii.
        Row(
            modifier = with(columnScope) { modifier.align(Alignment.CenterHorizontally) }
                .fillMaxWidth()
                .padding(start = 40.dp * scale, top = 20.dp * scale, end = 40.dp * scale, bottom = 30.dp * scale)
                .background(primaryColor, RoundedCornerShape(40.dp * scale))
                .clip(RoundedCornerShape(40.dp * scale))
                .debounceClickable(500L, !showOrderPlaceLoader.value) {
                    // placeOrderClick only reads view-model and preference values, then sets flags
                    // or shows a toast. It does not place the order.
                    placeOrderClick()
                }
                .padding(horizontal = 20.dp * scale),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (viewModel.selectedPayment.value != null) {
                viewModel.selectedPayment.value!!.type!!.equals("stripe", ignoreCase = true)
            }
            // While showOrderPlaceLoader is true, a 20dp white spinner replaces the label. In that
            // branch no child is weighted, so Arrangement.Center keeps the spinner centred.
            if (showOrderPlaceLoader.value) {
                CircularProgressIndicator(
                    modifier = modifier.size(20.dp * scale),
                    color = Color.White,
                    strokeWidth = 4.dp * scale,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                )

                CommonTextViewSize16(
                    modifier.padding(vertical = 14.dp * scale),
                    "",
                    18.sp * scale,
                    color = white,
                    fontFamily = gilroySemiFont
                )
            } else {
                // weight(1f) gives the label all the row width left inside the 20dp inner padding.
                CommonTextViewSize16(
                    modifier
                        .weight(1f)
                        .padding(vertical = 14.dp * scale),
                    "Pay & Place Order",
                    18.sp * scale,
                    color = white,
                    fontFamily = montserratSemiBoldFont
                )
            }
        }
    }

    // Checks the phone number and, when order verification is on for cash orders,
    // asks for phone verification before placing the order.
    private fun placeOrderClick() {
        // When isValidOrder returns false, this click does nothing: no toast is shown and no flag
        // is set.
        if (viewModel.isValidOrder()) {
            // A missing user or a null phone becomes an empty string. That fails the length check
            // below and leads to the edit sheet.
            val phone = viewModel.loggedInUser?.phone_number.orEmpty()
            // The range 8 to 13 is inclusive and counts characters, not digits. For example, a
            // 10-character number passes, but a 7-character one falls through to the toast branch.
            if (phone.length in 8..13) {
                // Kotlin's nullable equals returns false when siteSetting or order_verify is null,
                // so in that case verification is skipped and the order goes ahead.
                if (myPreferences.siteSetting?.order_verify.equals("1", ignoreCase = true)) {
                    // Only "cod" payments, matched case-insensitively, go on to the
                    // phone-verification check. Every other payment type sets performPlaceOrder
                    // directly.
                    if (viewModel.selectedPayment.value?.type!!.equals("cod", ignoreCase = true)) {
                        // Only the literal text "false" triggers verification. A null user, a null
                        // field or any other value is treated as verified.
                        if (viewModel.loggedInUser?.phone_verify.equals("false", ignoreCase = true)) {
                            showVerifyPhone.value = true
                        } else {
                            performPlaceOrder.value = true
                        }
                    } else {
                        performPlaceOrder.value = true
                    }
                } else {
                    performPlaceOrder.value = true
                }
            } else {
                // The toast and the edit sheet appear together, so the user can enter a phone
                // number of valid length and tap again.
                context.showCustomToast("Please enter your phone number")
                showEditDetailsSheet.value = true
            }
        }
    }
}
