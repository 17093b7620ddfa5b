/*
 * Draws the payment method section when invoked inside a column: a fixed title, and one row that
 * takes its label from CartViewModel.selectedPayment and sets CartViewModel.showPaymentDialog on
 * tap. showOrderPlaceLoader belongs to the caller and is only read here, to switch the tap off
 * while it is true.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.white

/**
 * The payment method card of the checkout. A tap opens the payment sheet through the view model,
 * except while the order is being placed.
 */
class CheckoutPlaceOrderContent(
    private val scale: Float,
    private val modifier: Modifier,
    private val viewModel: CartViewModel,
    private val showOrderPlaceLoader: MutableState<Boolean>,
) {
    /**
     * An operator, so the checkout draws this with CheckoutPlaceOrderContent(...)(this).
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        CommonTextViewSize16(
            modifier = modifier.padding(start = (16 * scale).dp, top = (8 * scale).dp),
            text = "Payment method",
            fontSize = 16.sp * scale,
            color = black,
            fontFamily = montserratMediumFont,
        )
        // Padding comes before clickable, so taps on the outer 16*scale dp margin do nothing and
        // the white background covers only the inner area. While the loader flag is true the row
        // looks the same but ignores taps.
        Row(
            modifier = modifier
                .padding((16 * scale).dp)
                .clickable(enabled = !showOrderPlaceLoader.value) { viewModel.showPaymentDialog.value = true }
                .background(white, RectangleShape),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A black tint replaces the drawable's own colours.
            Icon(
                painter = painterResource(R.drawable.ic_payment),
                contentDescription = "",
                modifier = modifier.size((25 * scale).dp),
                tint = black,
            )
            // With no method chosen the prompt text is shown instead of a card type.
            CommonTextViewSize14(
                modifier = modifier.padding(horizontal = (8 * scale).dp).weight(1f),
                text = viewModel.selectedPayment.value?.card_type ?: "Select a payment method",
                fontSize = 14.sp * scale,
                lineHeight = 21.sp * scale,
                fontFamily = montserratMediumFont,
            )
            // Turned 180 degrees so the left-arrow drawable points right.
            Icon(
                painter = painterResource(R.drawable.ic_left_arrow),
                contentDescription = "",
                modifier = modifier.rotate(180f),
            )
        }
    }
}
