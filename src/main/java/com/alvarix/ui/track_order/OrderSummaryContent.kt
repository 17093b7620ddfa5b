package com.alvarix.ui.track_order

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratRegularFont
import com.alvarix.utils.format

/** The order's items, its prices, the points it earns and how it is paid, shown when the summary card is opened. */
internal class OrderSummaryContent(
    val modifier: Modifier,
    val scale: Float,
    val orderDetailDelegate: MutableState<OrderDetail>,
    val currency: String,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        val orderDetail = orderDetailDelegate.value
        // Column holding the basket items, price rows and the points message
        // The only non-zero value passed is 20 * scale, so this spacing grows with scale, e.g. 30
        // at scale 1.5.
        Column(modifier = modifier.padding(top = 20.dp * scale)) {
            // A null or empty cart_view draws no basket items.
            orderDetail.cart_view?.forEach { OrderBasketItemNew(scale, item = it) }
            PriceRowItem(scale = scale, orderDetail = orderDetail)
            // The points message is only added when order_point is above zero.
            if (orderDetail.order_point > 0.0f) {
                val pointsText = if (orderDetail.status.equals("delivered", true)) {
                    "You've earned " + orderDetail.order_point.format() + " points"
                } else {
                    "You will earn " + orderDetail.order_point.format() + " points"
                }
                CommonTextViewSize16(
                    modifier.fillMaxWidth(), pointsText, 14.sp * scale, FontWeight(500),
                    fontFamily = montserratMediumFont, textAlign = TextAlign.Center
                )
            }

            // Bordered row with the paid amount and the payment method
            // verticalPadding is applied twice, once on the modifier before the border and once after
            // it. At scale 1 that gives 15 on each side of a 1-wide border with a 30 corner shape.
            val verticalPadding = 15.dp * scale
            Row(
                modifier = modifier
                    .padding(vertical = verticalPadding)
                    .border(1.dp * scale, grey, RoundedCornerShape(30.dp * scale))
                    .fillMaxWidth()
                    .padding(vertical = verticalPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val amountText: String
                val paymentText: String
                // A null payment_method is treated the same way as an unrecognised one.
                val paymentMethod = orderDetail.payment_method
                if (paymentMethod.equals("stripe", ignoreCase = true)) {
                    // The shown amount is grand total minus wallet_amount only when the total is
                    // larger. For example, 20.00 - 5.00 shows 15.00. A total of 4.00 with a wallet of
                    // 5.00 shows the full 4.00, never zero or a negative value.
                    amountText = currency + netAmount(orderDetail).format()
                    paymentText = "Paid via Credit/Debit card"
                } else if (paymentMethod.equals("cod", true)) {
                    amountText = currency + orderDetail.order_grand_total.format()
                    // Cash orders show the full grand total. They are labelled unpaid until status
                    // matches "delivered".
                    paymentText = if (!orderDetail.status.equals("delivered", true)) "Cash Payment Unpaid" else "Cash Payment"
                } else if (paymentMethod.equals("wallet", true) || paymentMethod.equals("credit", true)) {
                    // Wallet and credit use the same net amount rule as "stripe", but with their own
                    // label.
                    amountText = currency + netAmount(orderDetail).format()
                    paymentText = "Paid via Credit"
                } else {
                    // An unrecognised payment method leaves both texts empty, but the bordered row is
                    // still drawn.
                    amountText = ""
                    paymentText = ""
                }
                CommonTextViewSize14(
                    text = amountText, fontSize = 14.sp * scale, fontWeight = FontWeight(600),
                    lineHeight = 21.sp * scale, fontFamily = montserratRegularFont
                )
                // A scaled gap of 6 separates the amount text from the payment text.
                MarginHorizontal(6, scale)
                CommonTextViewSize14(
                    text = paymentText, fontSize = 14.sp * scale, fontWeight = FontWeight(500),
                    lineHeight = 21.sp * scale, fontFamily = montserratRegularFont
                )
            }
        }
    }

    private fun netAmount(orderDetail: OrderDetail): Float =
        if (orderDetail.order_grand_total > orderDetail.wallet_amount) {
            orderDetail.order_grand_total - orderDetail.wallet_amount
        } else {
            orderDetail.order_grand_total
        }
}
