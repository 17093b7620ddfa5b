/*
 * Renders an order summary card from the shared OrderDetail state: a circular restaurant image,
 * the restaurant name with the order total, the order number, and a row with the item count,
 * creation date and a show/hide toggle. The Compose invoke operator builds the layout and reads
 * orderDetail.value and isShowCartItem.value, so changes to either state recompose the card.
 * Tapping the image or the name calls navigateToRestaurantMenu, which uses the first cart item's
 * restaurant id to build the menu route. The toggle flips isShowCartItem, and that state drives
 * the AnimatedVisibility holding the expanded OrderSummaryContent.
 */
package com.alvarix.ui.track_order

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format
import com.alvarix.utils.formatTimestampZulu

/**
 * Both MutableState fields come from the caller, so the card and its owner see the same order data
 * and the same expanded flag; scale multiplies every size, padding and font size below.
 */
internal class OrderSummaryCardLambda(
    private val modifier: Modifier,
    private val scale: Float,
    private val navController: NavController?,
    private val painter: Painter,
    private val orderDetail: MutableState<OrderDetail>,
    private val currency: String,
    private val isShowCartItem: MutableState<Boolean>
) {

    // Opens the menu of the restaurant the first cart item belongs to.
    private fun navigateToRestaurantMenu() {
        // Both checks are needed before get(0): an empty or null cart has no first item, and no
        // navigation happens without a controller. A first item without a restaurant does nothing.
        if (!orderDetail.value.cart_view.isNullOrEmpty() && navController != null) {
            // The route becomes the menu route, a slash, then the restaurant id.
            val route = NavigationItem.RESTAURANT_MENU.route
            val restaurant = orderDetail.value.cart_view?.get(0)?.restaurant
            if (restaurant != null) navController.navigate(route + "/" + restaurant.id)
        }
    }

    /**
     * Called as a function with the surrounding ColumnScope; every child below starts from the
     * same caller-supplied modifier, so anything set on it is applied to each element.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val columnModifier = modifier.fillMaxWidth()


        Column(
            modifier = columnModifier.padding(
                horizontal = (15 * scale).dp,
                vertical = (16 * scale).dp
            )
        ) {
            // A 68 * scale dp circle, so a scale of 1.5 gives 102 dp, with elevation scaled the
            // same way.
            Card(
                modifier = modifier
                    .size((68 * scale).dp)
                    .align(Alignment.CenterHorizontally),
                shape = CircleShape,
                colors = CardDefaults.cardColors(containerColor = white),
                elevation = CardDefaults.cardElevation(defaultElevation = (5 * scale).dp)
            ) {
                // Crop fills the circular card edge to edge, and the image itself carries the
                // click that opens the restaurant menu.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = modifier
                        .fillMaxSize()
                        .clickable { navigateToRestaurantMenu() },
                    contentScale = ContentScale.Crop
                )
            }
            // The name takes weight(1f), so it fills the leftover width and pushes the total to
            // the right end of the row.
            Row(
                modifier = modifier.padding(top = (13 * scale).dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                (orderDetail.value.cart_view?.getOrNull(
                    0
                )?.restaurant?.restaurant_name).toNonNullString().let {
                    // The name comes from the first cart item via getOrNull(0), so an empty cart
                    // yields null before toNonNullString instead of throwing; its click goes
                    // through debounceClickable with 800L, unlike the image's plain clickable.
                    Text(
                        text = it,
                        modifier = modifier
                            .weight(1f)
                            .debounceClickable(800L) { navigateToRestaurantMenu() },
                        color = black,
                        fontSize = 18
                            .sp * scale,
                        fontFamily = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight.SemiBold)),
                        textAlign = TextAlign.Start,
                        lineHeight = 19.sp * scale
                    )
                }

                // The shown total adds the charity amount to the grand total, e.g. 20.0 + 1.5
                // gives 21.5, written right after the currency string in the form returned by
                // format().
                val total = orderDetail.value.order_grand_total + orderDetail.value.charity_amount
                Text(
                    text = "${currency + total.format()}",
                    color = mateBlack,
                    fontSize = 18.sp * scale,
                    fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Medium)),
                    lineHeight = 19.sp * scale
                )
            }

            Row(
                modifier = modifier
                    .padding(top = (24 * scale).dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_receipt_bill), contentDescription = "Order No",
                    modifier = modifier.size((24 * scale).dp),
                    tint = primaryColor
                )
                // The label is the order id appended to the literal prefix.
                CommonTextViewSize16(
                    modifier.padding(start = (12 * scale).dp),
                    "Order No. " + orderDetail.value.id,
                    16.sp * scale,
                    FontWeight(500),
                    fontFamily = montserratMediumFont
                )

            }

            Row(
                modifier = modifier
                    .padding(top = (24 * scale).dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Counts units, not lines: cart items with quantities 2 and 3 show "5 items", and
                // a null cart shows "0 items".
                val items = orderDetail.value.cart_view?.sumOf { it.quantity } ?: 0
                CommonTextViewSize14(
                    Modifier,
                    "$items items",
                    14.sp * scale,
                    FontWeight(500),
                    colorResource(R.color.grey_8F8F8A).copy(alpha = 0.7f),
                    19.sp * scale,
                    fontFamily = gilroyMediumBoldFont
                )

                // A 2 * scale dp dot separating the count from the date; the padding comes before
                // size, so the 6 * scale dp gap lies outside the coloured circle.
                Box(
                    modifier = modifier
                        .padding(start = (6 * scale).dp)
                        .size((2 * scale).dp)
                        .background(colorResource(R.color.grey_8F8F8A).copy(alpha = 0.7f), CircleShape)
                )

                // The creation timestamp goes through formatTimestampZulu with the pattern "dd MMM
                // yyyy"; weight(1f) lets the date take the free space so the toggle stays at the
                // row's end.
                CommonTextViewSize14(
                    modifier
                        .padding(start = (5 * scale).dp)
                        .weight(1f),
                    (
                        formatTimestampZulu(
                            orderDetail.value.created,
                            "dd MMM yyyy"
                        )
                    ).toNonNullString(),
                    14.sp * scale,
                    FontWeight(500),
                    colorResource(R.color.grey_8F8F8A).copy(alpha = 0.7f),
                    19.sp * scale,
                    fontFamily = gilroyMediumBoldFont,
                    textAlign = TextAlign.Start
                )

                // Modifier order matters here: clip comes before clickable so the touch feedback
                // stays inside the rounded pill, and padding comes after it so the whole pill,
                // padding included, can be tapped. The minimum width of 90 * scale dp applies
                // whether the label is "View Order" or "Hide".
                CommonTextViewSize14(
                    modifier
                        .widthIn(min = (90 * scale).dp)
                        .border((1 * scale).dp, black, RoundedCornerShape((20 * scale).dp))
                        .clip(RoundedCornerShape((20 * scale).dp))
                        .clickable { isShowCartItem.value = isShowCartItem.value.not() }
                        .padding(horizontal = (8 * scale).dp, vertical = (2 * scale).dp),
                    if (isShowCartItem.value) "Hide" else "View Order",
                    12.sp * scale,
                    FontWeight(500),
                    black,
                    21.sp * scale,
                    fontFamily = montserratMediumFont
                )
            }

            // Entering slides in from half the content's height; exiting uses a default tween
            // toward a fixed offset of 20 px whatever the height, and since no fades are passed,
            // only these slides run.
            AnimatedVisibility(
                visible = isShowCartItem.value,
                enter = slideInVertically(initialOffsetY = { it / 2 }),
                exit = slideOutVertically(animationSpec = tween(), targetOffsetY = { 20 })
            ) {
                // A new OrderSummaryContent is built on each recomposition with the same modifier,
                // scale, state and currency, then invoked with the AnimatedVisibilityScope
                // receiver.
                OrderSummaryContent(modifier, scale, orderDetail, currency)(this)
            }


        }

    }

}
