/*
 * Draws a two-row price summary for an order: a sub total summed from the basket lines and the
 * order's grand total, both prefixed with the app currency symbol. PriceRowItem computes the
 * amounts and PriceRow lays out each label and amount pair. In each row, isTotal chooses dark
 * semi-bold styling over faded grey.
 */
package com.alvarix.ui.track_order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.base.MyApp
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.utils.format

/**
 * The price rows of an order: the sum of its basket lines and the order's total.
 */
@Composable
fun PriceRowItem(modifier: Modifier = Modifier, scale: Float, orderDetail: OrderDetail) {
    // Read from MyApp at each composition rather than passed in.
    val currency = MyApp.currencySymbol
    // Sums in Double and narrows to Float; lines of 2.50 and 3.25 give 5.75, and a null cart gives
    // 0f.
    val subTotal = orderDetail.cart_view?.sumOf { it.total_price.toDouble() }?.toFloat() ?: 0f
    Column(modifier = modifier.fillMaxWidth()) {
        PriceRow(scale, "Sub Total", currency + subTotal.format(), false)
        PriceRow(scale, "Total", currency + orderDetail.order_grand_total.format(), true)
    }
}

/**
 * SpaceBetween pins the title to the start and the amount to the end of the full-width row.
 */
@Composable
private fun PriceRow(scale: Float, title: String, amount: String, isTotal: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp * scale),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CommonTextViewSize14(
            text = title,
            fontSize = 14.sp * scale,
            color = if (isTotal) mateBlack else grey8f8f8a.copy(alpha = 0.7f),
            fontWeight = FontWeight(500),
            lineHeight = 21.sp * scale,
            fontFamily = if (isTotal) montserratSemiBoldFont else montserratMediumFont,
        )
        CommonTextViewSize16(
            text = amount,
            fontSize = 16.sp * scale,
            color = if (isTotal) mateBlack else grey8f8f8a.copy(alpha = 0.7f),
            fontWeight = FontWeight(500),
            fontFamily = if (isTotal) montserratSemiBoldFont else montserratMediumFont,
        )
    }
}
