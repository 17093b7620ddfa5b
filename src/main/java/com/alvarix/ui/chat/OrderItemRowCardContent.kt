/*
 * Draws one order-history card: a promotion thumbnail beside the restaurant name, order number,
 * total and item count, status and creation date, and a pill button. Every dp and sp size is
 * multiplied by scale. Tapping the pill goes through onOrderItemClick, which only forwards to
 * onItemClick while the order is not selected.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.OrderHistory
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.getDayOfMonthSuffix

/**
 * The caller's modifier is applied to the outer Column and to most child elements, so any padding
 * or size it carries is repeated at each of those levels. orderStatus is passed in and not read
 * from orderHistory.
 */
@Composable
internal fun ColumnScope.OrderItemRowCardContent(
    scale: Float,
    modifier: Modifier,
    orderHistory: OrderHistory,
    onItemClick: (Int, OrderHistory) -> Unit,
    orderStatus: String
) {
    Column(
        modifier = modifier
            .padding(
                start = (12 * scale).dp,
                top = (8 * scale).dp,
                end = (8 * scale).dp,
                bottom = (8 * scale).dp
            )
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The first promotion's image_url is used only when the promotions list is non-null
            // and non-empty; otherwise no promotion URL is supplied. The same drawable serves as
            // both placeholder and error image, so a missing or failed image looks the same as one
            // still loading.
            AsyncImage(
                model = if (!orderHistory.restaurant?.promotions.isNullOrEmpty())
                    orderHistory.restaurant?.promotions?.get(0)?.image_url
                else "",
                contentDescription = "",
                modifier = modifier
                    .size((83 * scale).dp)
                    .clip(RoundedCornerShape((7 * scale).dp)),
                contentScale = ContentScale.Crop,
                placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                error = painterResource(id = R.drawable.restaurant_banner_placeholder)
            )

            Column(
                modifier = modifier.padding(start = (10 * scale).dp)
            ) {
                // Long restaurant names wrap to a second line and are then cut with an ellipsis.
                Text(
                    text = orderHistory.restaurant?.restaurant_name.toNonNullString(),
                    color = mateBlack,
                    fontSize = 12.sp * scale,
                    fontWeight = FontWeight(500),
                    fontFamily = gilroySemiFont,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                CommonTextViewSize14(
                    modifier = modifier,
                    text = "# ${orderHistory.order_number.toNonNullString()}",
                    fontSize = 9.sp * scale,
                    fontWeight = FontWeight(500),
                    color = colorResource(id = R.color.grey_8F8F8A),
                    lineHeight = 16.sp * scale,
                    fontFamily = gilroyMediumBoldFont
                )

                Row(
                    modifier = modifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The pound symbol is read from string resources through the application
                    // context instead of the composition's context, and the formatted grand total
                    // is appended to it.
                    CommonTextViewSize14(
                        text = MyApp.getAppContext().getString(R.string.symbol_pound)
                            .plus("${orderHistory.order_grand_total.format()}"),
                        fontSize = 9.sp * scale,
                        fontWeight = FontWeight(500),
                        color = colorResource(id = R.color.grey_8F8F8A),
                        lineHeight = 16.sp * scale,
                        fontFamily = gilroyMediumBoldFont
                    )

                    // Small dot separating the price from the item count
                    Box(
                        modifier = modifier
                            .padding(start = (8 * scale).dp, end = (6 * scale).dp)
                            .size((4 * scale).dp)
                            .background(colorResource(id = R.color.grey_8F8F8A), CircleShape)
                    )

                    // Sums quantities across cart lines, not the number of lines: quantities 2 and
                    // 3 give "5 items". A null cart_view and an empty list both give 0.
                    val totalItems = orderHistory.cart_view?.sumOf { it.quantity } ?: 0

                    // weight(1f) gives the count whatever row width is left after the price and
                    // the dot.
                    CommonTextViewSize14(
                        modifier = modifier.weight(1f),
                        text = "$totalItems items",
                        fontSize = 9.sp * scale,
                        fontWeight = FontWeight(500),
                        color = colorResource(id = R.color.grey_8F8F8A),
                        lineHeight = 16.sp * scale,
                        fontFamily = gilroyMediumBoldFont,
                        maxLines = 5
                    )
                }

                // Pattern "d" gives the day of month without padding, so a timestamp on the 3rd
                // yields "3", which becomes 3 in dayNumber.
                val dayOfMonth =
                    formatTimestampZulu(orderHistory.created, "d")
                val dayNumber = dayOfMonth?.toInt()
                // When the timestamp cannot be formatted, the suffix is computed for day 1.
                val suffix = getDayOfMonthSuffix(dayNumber ?: 1)

                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only the exact, case-sensitive string "Completed" turns the status green;
                    // any other value uses primaryColor.
                    CommonTextViewSize14(
                        text = orderStatus,
                        fontSize = 9.sp * scale,
                        fontWeight = FontWeight(500),
                        color = if (orderStatus == "Completed") colorResource(
                            id = R.color.green_37BD6B
                        ) else primaryColor,
                        lineHeight = 16.sp * scale,
                        fontFamily = gilroyMediumBoldFont
                    )

                    // Same dot separator as in the price row, between the status and the date.
                    Box(
                        modifier = modifier
                            .padding(start = (8 * scale).dp, end = (6 * scale).dp)
                            .size((4 * scale).dp)
                            .background(colorResource(id = R.color.grey_8F8F8A), CircleShape)
                    )

                    // The same timestamp is formatted a second time. In standard date patterns the
                    // single quotes make the suffix literal text, so for the 3rd the result is the
                    // day, the suffix, then the month and year. A null result shows as blank text.
                    CommonTextViewSize14(
                        modifier = modifier.weight(1f),
                        text = formatTimestampZulu(orderHistory.created,
                            "d'$suffix' MMM yyyy")
                            .orEmpty(),
                        fontSize = 9.sp * scale,
                        fontWeight = FontWeight(500),
                        color = colorResource(id = R.color.grey_8F8F8A),
                        lineHeight = 16.sp * scale,
                        fontFamily = gilroyMediumBoldFont,
                        maxLines = 5,
                        overflow = TextOverflow.Clip
                    )
                }

                // Modifier order matters here. The top and end padding come before background, so
                // they stay outside the pill. background and clip share the 40-dp-scaled radius.
                // The final padding comes after debounceClickable, so it insets the label inside
                // the tappable area.
                Box(
                    modifier = modifier
                        .padding(top = (6 * scale).dp, end = (4 * scale).dp)
                        .fillMaxWidth()
                        .background(primaryColor, RoundedCornerShape((40 * scale).dp))
                        .clip(RoundedCornerShape((40 * scale).dp))
                        .debounceClickable(800L) {
                            // Every tap on the pill is routed through onOrderItemClick, even when
                            // the order is already selected; the check happens there.
                            onOrderItemClick(onItemClick, orderHistory)
                        }
                        .padding(horizontal = (4 * scale).dp, vertical = (2 * scale).dp)
                ) {
                    // The label follows orderHistory.selected, the same flag that decides whether
                    // a tap is forwarded.
                    CommonTextViewSize14(
                        modifier = modifier.align(Alignment.Center),
                        text = if (orderHistory.selected) "Selected" else "Help with this order",
                        fontSize = 9.sp * scale,
                        fontWeight = FontWeight(500),
                        color = colorResource(id = R.color.white),
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroyMediumBoldFont
                    )
                }
            }
        }
    }
}

/**
 * Gates the pill's tap: a selected order ignores taps, and any other order forwards to
 * onItemClick.
 */
private fun onOrderItemClick(
    onItemClick: (Int, OrderHistory) -> Unit,
    orderHistory: OrderHistory
) {
    if (!orderHistory.selected) {
        // The first argument is always 1 from this call site.
        onItemClick(1, orderHistory)
    }
}
