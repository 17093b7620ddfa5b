/*
 * Draws the pickup panel of an order being tracked: a heading with a clock icon and the scheduled
 * date and time, a heading with a pin icon and the street address of the first cart entry's
 * restaurant, and then a map. The order comes from a MutableState shared with the caller, so
 * writing a new OrderDetail there redraws the panel. The map reports touches through a callback
 * that writes into a second shared MutableState, so the caller can see when the map is being
 * touched. Every padding, icon size and font size is multiplied by scale.
 */
package com.alvarix.ui.track_order

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.primaryColor

/** Box content showing the collection time, the restaurant address and the map of an order. */
internal class TrackOrderCollectionContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val orderDetailDelegate: MutableState<OrderDetail>,
    private val isMapTouchedDelegate: MutableState<Boolean>,
) {
    /**
     * Called as content() from a box. Sizes scale as in the delivery
     * layout, so at scale 1.2 the 24.dp icons become 28.8.dp.
     */
    @Composable
    operator fun invoke() {
        // The constructor values are copied into locals once per composition, and every child
        // below uses these locals.
        val scale = this.scale
        val modifier = this.modifier
        // Delegating to the state reads its value during composition, so replacing the OrderDetail
        // in orderDetailDelegate recomposes this content.
        val orderDetail by orderDetailDelegate
        // Declared as a var so the map callback can assign it; each assignment writes
        // isMapTouchedDelegate, and nothing in this content reads the value back.
        var isMapTouched by isMapTouchedDelegate
        // The caller's modifier is reused by the column and by every row, icon and text inside it,
        // so whatever the caller set on it applies to each of them and not only to the outer
        // column.
        Column(
            modifier =
                modifier.fillMaxWidth()
                    .padding(top = 16.dp * scale),
        ) {
            // The 19.dp bottom padding separates the heading from the time text; at scale 1.2 it
            // becomes 22.8.dp.
            Row(
                modifier = modifier.padding(start = 15.dp * scale, bottom = 19.dp * scale),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_circle_clock),
                    contentDescription = "Collection time",
                    modifier = modifier.size(24.dp * scale),
                    tint = primaryColor,
                )
                Text(
                    text = "Collection Time",
                    modifier = modifier.padding(start = 12.dp * scale),
                    fontFamily = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight.SemiBold)),
                    color = black,
                    fontSize = 18.sp * scale,
                    lineHeight = 19.sp * scale,
                )
            }
            // Date and time are joined with a single space, so values D and T show as "D T", where
            // the delivery layout uses ", " instead. The grey is drawn at 70% alpha.
            Text(
                text = "${orderDetail.delivery_date.toNonNullString()} ${orderDetail.delivery_time.toNonNullString()}",
                modifier = modifier.padding(start = 15.dp * scale, end = 15.dp * scale, bottom = 15.dp * scale),
                fontFamily = FontFamily(Font(R.font.montserrat_regular, FontWeight.Normal)),
                color = grey8f8f8a.copy(alpha = 0.7f),
                fontSize = 14.sp * scale,
                lineHeight = 19.sp * scale,
            )
            Row(
                modifier = modifier.padding(horizontal = 15.dp * scale),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_location_pin),
                    contentDescription = "Collection Address",
                    modifier = modifier.size(24.dp * scale),
                    tint = primaryColor,
                )
                Text(
                    text = "Collection Address",
                    modifier = modifier.padding(start = 12.dp * scale),
                    fontFamily = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight.SemiBold)),
                    color = black,
                    fontSize = 18.sp * scale,
                    lineHeight = 19.sp * scale,
                )
            }
            // The address comes from the restaurant of the first cart_view entry. A null or empty
            // list, restaurant or address reaches toNonNullString.
            Text(
                text =
                    orderDetail.cart_view?.getOrNull(0)?.restaurant?.street_address.toNonNullString(),
                modifier =
                    modifier
                        .padding(
                            start = 15.dp * scale,
                            top = 19.dp * scale,
                            end = 15.dp * scale,
                        ),
                fontFamily = FontFamily(Font(R.font.montserrat_regular, FontWeight.Normal)),
                color = grey8f8f8a.copy(alpha = 0.7f),
                fontSize = 14.sp * scale,
                textAlign = TextAlign.Start,
                lineHeight = 19.sp * scale,
            )
            // The lambda is remembered, so MapItem gets the same callback instance on each
            // recomposition. Calling it with true or false stores that value in
            // isMapTouchedDelegate.
            MapItem(
                orderDetail,
                scale,
                remember { { touched: Boolean -> isMapTouched = touched } },
            )
        }
    }
}
