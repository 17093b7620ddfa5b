/*
 * Draws the delivery panel of an order being tracked: a clock heading followed by the scheduled
 * date and time, then a pin heading followed by the order's delivery address. The order is read
 * from a MutableState shared with the caller, so writing a new OrderDetail there redraws the
 * panel. Every padding, icon size and font size is multiplied by scale. The text goes through the
 * shared CommonTextViewSize14 and CommonTextViewSize16 helpers, with the fonts passed in
 * explicitly.
 */
package com.alvarix.ui.track_order

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.montserratRegularFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.red

/** Box content showing the delivery time and delivery address of an order. */
internal class TrackOrderDeliveryContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val orderDetailDelegate: MutableState<OrderDetail>,
) {
    /**
     * Called as content() from a box. Every size and font size is
     * multiplied by scale. At scale 0.9 the 24.dp clock icon becomes 21.6.dp and the 18.sp
     * headings become 16.2.sp.
     */
    @Composable
    operator fun invoke() {
        val scale = this.scale
        val modifier = this.modifier
        // Reading through the delegate during composition means that a replaced OrderDetail
        // recomposes this content.
        val orderDetail by orderDetailDelegate
        // The column insets every child by 15.dp * scale on the sides and 16.dp * scale at top and
        // bottom, so at scale 1 the address sits 15.dp from each side edge.
        Column(
            modifier = modifier.fillMaxWidth().padding(horizontal = 15.dp * scale, vertical = 16.dp * scale),
        ) {
            // The caller's modifier applies to the column only. Each row, icon and text starts
            // from a fresh Modifier.
            Row(
                modifier = Modifier.padding(bottom = 19.dp * scale),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_clock_fill),
                    contentDescription = "Delivery time",
                    modifier = Modifier.size(24.dp * scale),
                    tint = red,
                )
                CommonTextViewSize16(
                    text = "Delivery Time",
                    fontSize = 18.sp * scale,
                    modifier = Modifier.padding(start = 12.dp * scale),
                    fontFamily = montserratSemiBoldFont,
                    fontWeight = FontWeight(600),
                )
            }
            // Date and time are joined with ", ", so D and T show as "D, T". The extra end padding
            // adds to the column's, so at scale 1 this line ends 30.dp from the right edge. Its
            // bottom padding is the only gap before the address row.
            CommonTextViewSize14(
                modifier = Modifier.padding(end = 15.dp * scale, bottom = 19.dp * scale),
                text = "${orderDetail.delivery_date.toNonNullString()}, ${orderDetail.delivery_time.toNonNullString()}",
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(500),
                color = colorResource(id = R.color.grey_8F8F8A),
                lineHeight = 21.sp * scale,
                fontFamily = montserratRegularFont,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The pin is 26.dp rather than the clock's 24.dp, so at scale 0.9 it is 23.4.dp.
                Icon(
                    painter = painterResource(id = R.drawable.ic_location_pin),
                    contentDescription = "Delivery Address",
                    modifier = Modifier.size(26.dp * scale),
                    tint = red,
                )
                // This heading passes weight 500, while the time heading passes 600 with the same
                // semibold family.
                CommonTextViewSize16(
                    text = "Delivery Address",
                    fontSize = 18.sp * scale,
                    modifier = Modifier.padding(start = 12.dp * scale),
                    fontFamily = montserratSemiBoldFont,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Start,
                )
            }
            // Uses the order's own address field rather than a restaurant address. The top padding
            // of 19.dp * scale separates it from the heading above.
            CommonTextViewSize14(
                modifier = Modifier.padding(top = 19.dp * scale),
                text = orderDetail.address.toNonNullString(),
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(500),
                color = colorResource(id = R.color.grey_8F8F8A),
                lineHeight = 21.sp * scale,
                fontFamily = montserratRegularFont,
            )
        }
    }
}
