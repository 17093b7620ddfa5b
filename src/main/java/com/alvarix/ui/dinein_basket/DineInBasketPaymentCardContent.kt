/*
 * Draws the payment-method part of the dine-in basket: a heading and one tappable row that shows
 * the chosen card type or a prompt. All state comes in from the caller as MutableState, so the row
 * reads the order-loader flag and the selected payment, and writes only the payment-dialog flag.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.*
import com.alvarix.ui.theme.*

@Composable
internal fun ColumnScope.DineInBasketPaymentCardContent(
    scale: Float,
    modifier: Modifier,
    showOrderPlaceLoaderState: MutableState<Boolean>,
    showPaymentDialogState: MutableState<Boolean>,
    selectedPaymentState: MutableState<PaymentMethod?>,
) {
    // The val delegates only read the caller's states, while showPaymentDialog is a var, so
    // assigning it writes straight back into showPaymentDialogState.
    val showOrderPlaceLoader by showOrderPlaceLoaderState
    var showPaymentDialog by showPaymentDialogState
    val selectedPayment by selectedPaymentState
    // Laying the heading and row out in their own Column keeps them together as one block inside
    // the receiving ColumnScope.
    Column {
        CommonTextViewSize16(
            modifier.padding(start = (16 * scale).dp, top = (8 * scale).dp),
            "Payment method",
            16.sp * scale,
            color = black,
            fontFamily = gilroySemiFont,
            maxLines = 5,
        )
        MarginVertical(4, scale)
        // select payment card, disabled while the order is being placed
        Row(
            modifier = modifier
                .padding((16 * scale).dp)
                .clickable(
                    interactionSource = null,
                    indication = null,
                    enabled = !showOrderPlaceLoader,
                ) {
                    // This composable only ever sets the flag to true, and the tap is ignored
                    // while showOrderPlaceLoader is true; interactionSource and indication are
                    // null, so the tap shows no ripple.
                    showPaymentDialog = true
                }
                .background(white, RectangleShape),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon's contentDescription is empty, so it adds no spoken text of its own.
            Icon(
                painter = painterResource(R.drawable.ic_payment),
                contentDescription = "",
                modifier = modifier.size((25 * scale).dp),
                tint = black,
            )
            // The weight(1f) makes the label fill the space between the two icons. When
            // selectedPayment is null, the prompt text shows instead of card_type.
            CommonTextViewSize14(
                modifier
                    .padding(horizontal = (8 * scale).dp)
                    .weight(1f),
                selectedPayment?.card_type ?: "Select a payment method",
                14.sp * scale,
                lineHeight = 21.sp * scale,
                fontFamily = gilroySemiFont,
                maxLines = 5,
            )
            // The left-arrow drawable is rotated 180 degrees so it points right, toward the
            // payment choices.
            Icon(
                painter = painterResource(R.drawable.ic_left_arrow),
                contentDescription = "",
                modifier = modifier.rotate(180f),
            )
        }
    }
}
