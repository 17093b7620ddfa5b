/*
 * Builds the scrollable body of an order-tracking screen from state holders the caller owns. The
 * body shows a status card chosen by currentStatus, then an order-details box, an optional note
 * box, a delivery or collection box, a timeline and a help button. Reading the holders' values
 * during composition means any change to them recomposes the body. Most sections are drawn by
 * helper classes that are built inline and invoked straight away with the current scope. Two
 * companion functions handle taps: one sends the order as JSON to the help chat route, and the
 * other sets showReviewScreen to true.
 */
package com.alvarix.ui.track_order

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.montserratBoldFont
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.primaryColor
import com.google.gson.Gson

/**
 * Holds the sizing factor, the navigation controller, an image loader and shared state holders,
 * and reads them every time it is invoked. Each dp and sp size below is a base number multiplied
 * by scale, so with scale 1.5 the 20 dp side padding becomes 30 dp and the 16 sp label becomes 24
 * sp.
 */
internal class TrackOrderItemContent (
    private val scale: Float,
    private val modifier: Modifier,
    private val navController: NavController?,
    private val currentStatus: MutableIntState,
    private val gifEnabledLoader: ImageLoader,
    private val orderDetail: MutableState<OrderDetail>,
    private val showReviewScreen: MutableState<Boolean>,
    private val preparationTime: MutableState<String>,
    private val painter: AsyncImagePainter,
    private val currency: String,
    private val isShowCartItem: MutableState<Boolean>,
    private val isMapTouched: MutableState<Boolean>,
    private val timeLineIndicatorList: SnapshotStateList<String>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {

        // Reading intValue during composition subscribes this body to currentStatus, so a status
        // change redraws the card. Later checks read currentStatus.intValue again and get the same
        // value within one pass.
        val status = currentStatus.intValue
        // Only 3 and 5 reach the summary card, where 5 shows "Delivered" and 3 shows "Collected".
        // A value of 6 takes the red card below, and any other value, such as 0 or 4, takes the
        // primary or orange status card.
        if (status == 3 || status == 5) {
            // Delivered or collected: summary card with a review button
            Column(
                modifier = modifier
                    .padding(
                        start = (20 * scale).dp,
                        top = (6 * scale).dp,
                        end = (20 * scale).dp,
                    )
                    .background(colorResource(id = R.color.green_36B98A), RoundedCornerShape((10 * scale).dp))
                    .padding((15 * scale).dp)
            ) {
                // The text column and the image share this row, and the image is centred
                // vertically against the two text lines.
                Row(
                    modifier = modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the text column take all the width that the 50 dp image
                    // leaves, which keeps the image at the row's end.
                    Column(modifier = modifier.weight(1f)) {
                        CommonTextViewSize16(
                            text = if (currentStatus.intValue == 5) "Delivered" else "Collected",
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(500),
                            color = white,
                            fontFamily = montserratMediumFont,
                            textAlign = TextAlign.Start
                        )
                        // The 21 dp top padding separates the status label from the greeting.
                        CommonTextViewSize16(
                            modifier = modifier.padding(top = (21 * scale).dp),
                            text = "Enjoy your food!",
                            fontSize = 18.sp * scale,
                            fontWeight = FontWeight(500),
                            color = white,
                            fontFamily = montserratBoldFont,
                            textAlign = TextAlign.Start
                        )
                    }
                    // The drawable is loaded through the caller's gifEnabledLoader rather than
                    // Coil's default loader, and it has no content description.
                    AsyncImage(
                        model = R.drawable.img_order_deliverd,
                        contentDescription = null,
                        imageLoader = gifEnabledLoader,
                        modifier = modifier.size((50 * scale).dp)
                    )
                }
                // remember without keys builds this click lambda once for this position. It reads
                // orderDetail.value and writes showReviewScreen only when tapped, so it acts on
                // the values current at tap time.
                val leaveReview = remember {
                    {
                        openRestaurantInfo(orderDetail, showReviewScreen)
                    }
                }
                // Modifier order matters here. The background is drawn first, and clip comes
                // before clickable so the press ripple stays inside the pill shape. The padding
                // comes after clickable, so the padded area also takes taps. align centres the
                // pill inside the green column.
                Row(
                    modifier = modifier
                        .padding(top = (23 * scale).dp)
                        .background(colorResource(id = R.color.green_309F77), RoundedCornerShape((50 * scale).dp))
                        .clip(RoundedCornerShape((50 * scale).dp))
                        .clickable(onClick = leaveReview)
                        .padding(horizontal = (30 * scale).dp, vertical = (7 * scale).dp)
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize16(
                        text = "Leave a review",
                        fontSize = 18.sp * scale,
                        fontWeight = FontWeight(600),
                        color = white,
                        fontFamily = montserratSemiBoldFont,
                        textAlign = TextAlign.Start
                    )
                    // The icon sits 14 dp to the right of the label and is tinted white to match
                    // the text.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chat_favorite),
                        contentDescription = null,
                        modifier = modifier
                            .padding(start = (14 * scale).dp)
                            .size((25 * scale).dp),
                        tint = white
                    )
                }
            }
        } else if (status != 6) {
            // The card turns orange only when the helper returns true and the order type equals
            // "delivery" in any letter case, such as "Delivery". Collection orders always keep
            // primaryColor. The helper gets the delivery date with one space appended, plus the
            // preparation value.
            val isRunningLate = isOrderRunningLate(
                orderDetail.value.delivery_date + " ",
                orderDetail.value.preparation
            ) && orderDetail.value.order_type.equals("delivery", ignoreCase = true)
            Card(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(
                        start = (20 * scale).dp,
                        top = (6 * scale).dp,
                        end = (20 * scale).dp,
                    ),
                shape = RoundedCornerShape((10 * scale).dp),
                colors = CardDefaults.cardColors(
                    containerColor = if (isRunningLate)
                        colorResource(
                            id = R.color.orange_FF8100
                        )
                    else primaryColor
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp)
            ) {
                // A fresh OrderStatusCardLambda is built on each recomposition and called with the
                // Card's ColumnScope, so its content lays out as the card's column children.
                OrderStatusCardLambda(modifier, scale, gifEnabledLoader, isRunningLate, preparationTime, orderDetail)(this)
            }

        } else {

            Card(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(
                        start = (20 * scale).dp,
                        top = (6 * scale).dp,
                        end = (20 * scale).dp,
                    ),
                shape = RoundedCornerShape((10 * scale).dp),
                colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.red_FC353A)),
                elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp)
            ) {
                // This branch runs only for status 6 and draws the red card through
                // OrderDetailCardLambda.
                OrderDetailCardLambda(modifier, scale, orderDetail)(this)
            }
        }

        // The order-details box is drawn for every status, after whichever status card was chosen
        // above.
        CommonBox(
            scale,
            modifier
                .padding(
                    horizontal = (20 * scale).dp,
                    vertical = (12 * scale).dp
                )
                .fillMaxWidth(),
            false,
            PaddingValues(
                start = (15 * scale).dp,
                top = (18 * scale).dp,
                end = (15 * scale).dp,
                bottom = (18 * scale).dp
            ),
            elevation = (5 * scale).dp,
            shape = RoundedCornerShape((10 * scale).dp)
        ) {
            Column {
                Text(
                    text = "Order details",
                    fontSize = (14 * scale).sp,
                    fontFamily = montserratSemiBoldFont
                )
                // SpaceBetween pushes the order-number pair to the left edge and the item-count
                // pair to the right edge.
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(vertical = (10 * scale).dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Row() {
                        Text(
                            text = "Order number",
                            fontSize = (12 * scale).sp,
                            fontFamily = montserratMediumFont
                        )
                        Spacer(modifier = modifier.width((15 * scale).dp))
                        // The value goes through a string template, so whatever order_number is
                        // converts to text. If the field is nullable, a null shows as the word
                        // null.
                        Text(
                            text = "${orderDetail.value.order_number}",
                            fontSize = (12 * scale).sp,
                            fontFamily = montserratMediumFont
                        )
                    }
                    Row() {
                        Text(text = "Items", fontSize = (12 * scale).sp)
                        Spacer(modifier = modifier.width((15 * scale).dp))
                        Text(
                            text = "${orderDetail.value.total_item}",
                            fontSize = (12 * scale).sp
                        )
                    }
                }

                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(vertical = (10 * scale).dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The promo row holds a single pair, so it sits at the start of the row even
                    // with SpaceBetween.
                    Row() {
                        Text(
                            text = "Promo Code",
                            fontSize = (12 * scale).sp,
                            fontFamily = montserratMediumFont
                        )
                        Spacer(modifier = modifier.width((14 * scale).dp))
                        // As with the order number, promo_name is turned into text through a
                        // template, so a nullable field that is null would read null.
                        Text(
                            text = "${orderDetail.value.promo_name}",
                            fontSize = (12 * scale).sp
                        )
                    }
                }
            }
        }

        // The note box is drawn only when the description, after toNonNullString, is not empty.
        // Both the check and the text use the same conversion.
        if (orderDetail.value.order_description.toNonNullString() != "") {
            // Delivery orders title the box "Delivery Instructions", and every other order type
            // titles it "Order Note". The match on "delivery" ignores case.
            val noteTitle = if (orderDetail.value.order_type.equals(
                    "delivery",
                    ignoreCase = true
                )
            ) "Delivery Instructions"
            else "Order Note"
            CommonBox(
                scale,
                modifier
                    .padding(horizontal = (20 * scale).dp)
                    .padding(bottom = (12 * scale).dp),
                padding = PaddingValues(
                    start = (15 * scale).dp,
                    top = (15 * scale).dp,
                    end = (15 * scale).dp,
                    bottom = (15 * scale).dp
                ),
                elevation = (5 * scale).dp,
                shape = RoundedCornerShape((10 * scale).dp)
            ) {
                Column() {
                    Text(
                        text = noteTitle,
                        fontSize = (14 * scale).sp,
                        fontFamily = montserratMediumFont
                    )
                    Text(
                        text = orderDetail.value.order_description.toNonNullString(),
                        fontSize = (11 * scale).sp,
                        fontFamily = montserratMediumFont
                    )
                }
            }
        }


        // The order type is matched on "delivery" ignoring case. Any other value, such as a pickup
        // type, falls to the collection box. The delivery box adds 16 dp of vertical padding,
        // while the collection box has horizontal padding only.
        if (orderDetail.value.order_type.toNonNullString().equals("delivery", ignoreCase = true)) {
            CommonBox(
                scale,
                modifier
                    .padding(
                        horizontal = (20 * scale).dp,
                        vertical = (16 * scale).dp
                    )
                    .fillMaxWidth(),
                false,
                PaddingValues(
                    start = (15 * scale).dp,
                    top = (18 * scale).dp,
                    end = (15 * scale).dp,
                    bottom = (18 * scale).dp
                ),
                elevation = (5 * scale).dp,
                shape = RoundedCornerShape((10 * scale).dp)
            ) {
                // TrackOrderDeliveryContent is called with no scope argument and receives only
                // sizing and the order state.
                TrackOrderDeliveryContent(modifier, scale, orderDetail)()
            }
        } else {
            CommonBox(
                scale,
                modifier
                    .padding(horizontal = (20 * scale).dp)
                    .fillMaxWidth(),
                false,
                PaddingValues(
                    start = (15 * scale).dp,
                    top = (18 * scale).dp,
                    end = (15 * scale).dp,
                    bottom = (18 * scale).dp
                ),
                elevation = (5 * scale).dp,
                shape = RoundedCornerShape((10 * scale).dp)
            ) {
                // The collection content also gets the isMapTouched holder, so it shares that
                // state with the caller.
                TrackOrderCollectionContent(modifier, scale, orderDetail, isMapTouched)()
            }
        }

        // The timeline is left out for status 6, the same status that shows the red card above.
        if (currentStatus.intValue != 6) {
            CommonBox(
                scale,
                modifier
                    .padding(horizontal = (20 * scale).dp)
                    .padding(top = (12 * scale).dp),
                false,
                PaddingValues(
                    start = (15 * scale).dp,
                    top = (18 * scale).dp,
                    end = (15 * scale).dp,
                    bottom = (18 * scale).dp
                ),
                elevation = (5 * scale).dp,
                shape = RoundedCornerShape((10 * scale).dp)
            ) {
                // The timeline gets the indicator list and the status holder itself, not a copy of
                // its value, so it can read the current status when it composes.
                TrackOrderTimelineContent(modifier, scale, timeLineIndicatorList, orderDetail, currentStatus)(this)
            }
        }

        // Keying remember on navController rebuilds the lambda when a different controller
        // instance is passed. Otherwise the same lambda stays across recompositions.
        val userChatStarted = remember(navController) {
            {
                openOrderHelpChat(navController, orderDetail)
            }
        }
        // The outlined button uses a 1 dp primaryColor border and a 40 dp corner radius, which
        // gives it a pill shape at normal heights.
        OutlinedButton(
            onClick = userChatStarted,
            modifier = modifier
                .padding(
                    horizontal = (20 * scale).dp,
                    vertical = (40 * scale).dp
                )
                .fillMaxWidth(),
            shape = RoundedCornerShape((40 * scale).dp),
            border = BorderStroke((1 * scale).dp, primaryColor),
            contentPadding = PaddingValues(
                start = (24 * scale).dp,
                top = (15 * scale).dp,
                end = (24 * scale).dp,
                bottom = (15 * scale).dp
            )
        ) {
            // HelpButtonLambda gets the button's RowScope, so its content lays out as the button's
            // row children.
            HelpButtonLambda(modifier, scale)(this)
        }
        // The spacer leaves 100 dp, times scale, of empty space below the help button at the end
        // of the body.
        Spacer(modifier = modifier.height((100 * scale).dp))

    }

    /**
     * The click handlers take their state as parameters, so they hold no reference to the class
     * instance.
     */
    companion object {

        /**
         * The order is turned into its order-history form and serialised with Gson. Uri.encode
         * then percent-escapes the JSON, so characters such as quotes, braces and ampersands do
         * not break the query string. The result is appended as the ORDER_HISTORY argument.
         * navController must be non-null here, or the !! operator throws a NullPointerException.
         */
        private fun openOrderHelpChat(navController: NavController?, orderDetail: MutableState<OrderDetail>){
            val rest = Gson().toJson(orderDetail.value.toOrderHistory())
            val restArg = Uri.encode(rest)
            navController!!.navigate(NavigationItem.OrderHelpChat.route + "?ORDER_HISTORY=${restArg}")

        }
        /**
         * Serialises the first cart entry's restaurant and then raises the review flag that the
         * caller holds.
         */
        private fun openRestaurantInfo(
            orderDetail: MutableState<OrderDetail>,
            showReviewScreen: MutableState<Boolean>
        ) {
            // When cart_view is null or empty, the restaurant is passed to Gson as null.
            val rest = Gson().toJson(
                orderDetail.value.cart_view?.getOrNull(0)?.restaurant
            )
            Uri.encode(rest)
            // Writing true to this state holder recomposes any composable that reads
            // showReviewScreen, which is how the review screen is requested.
            showReviewScreen.value = true
        }
    }
}
