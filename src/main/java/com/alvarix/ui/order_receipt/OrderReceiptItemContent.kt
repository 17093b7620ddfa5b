/*
 * Builds the order receipt as a column of rounded, elevated cards that all read one shared
 * OrderDetail state. OrderReceiptItemContent stacks the cards in a fixed order: order details, an
 * optional note, a delivery or collection card, and payment. OrderReceiptPaymentBox fills the last
 * card with price rows, the payment method, any failure reason, earned points and a review button.
 * The Boolean states are passed down as MutableState objects, not values, so the review button's
 * write to showReviewScreenDelegate reaches whoever owns that state. Every size is a dp or sp
 * value multiplied by scale, so a scale of 1.5 turns a 20dp margin into 30dp.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.track_order.PriceRowItem
import com.alvarix.ui.track_order.TrackOrderCollectionContent
import com.alvarix.ui.track_order.TrackOrderDeliveryContent
import com.alvarix.utils.format

/**
 * Emits several cards with no wrapping layout of its own, so the caller's layout arranges them.
 * Putting a Column here would change how they are placed.
 */
@Composable
fun OrderReceiptItemContent(
    modifier: Modifier,
    scale: Float,
    navController: NavController?,
    painter: Painter,
    orderDetailDelegate: MutableState<OrderDetail>,
    currency: String,
    isShowCartItemDelegate: MutableState<Boolean>,
    isMapTouchedDelegate: MutableState<Boolean>,
    showReviewScreenDelegate: MutableState<Boolean>,
) {
    // Reading through the delegate subscribes this composable to the state. Assigning a new
    // OrderDetail to orderDetailDelegate.value recomposes it and re-evaluates which cards appear.
    val orderDetail by orderDetailDelegate

    // The first card is shown unconditionally, with 12dp (scaled) of vertical margin that
    // separates it from the cards below.
    CommonBox(
        scale = scale,
        modifier = modifier
            .padding(horizontal = 20.dp.times(scale), vertical = 12.dp.times(scale)),
        padding = PaddingValues(
            start = 15.dp.times(scale),
            top = 18.dp.times(scale),
            end = 15.dp.times(scale),
            bottom = 18.dp.times(scale)
        ),
        elevation = 5.dp.times(scale),
        shape = RoundedCornerShape(10.dp.times(scale)),
    ) {
        // Hands on the state objects themselves, so the details box reads the same source as this
        // function rather than a snapshot.
        OrderReceiptDetailsBox(
            modifier = modifier,
            scale = scale,
            navController = navController,
            curDrawable = painter,
            orderDetailState = orderDetailDelegate,
            currency = currency,
            isShowCartItemState = isShowCartItemDelegate,
        )
    }

    // A description that converts to the empty string skips the note card entirely. None of the
    // later cards depend on it.
    if (orderDetail.order_description.toNonNullString() != "") {
        // Matches without case: "Delivery" or "DELIVERY" gives "Delivery Instructions", while
        // "collection", or any other value including null, gives "Order Note".
        val orderNote = if (orderDetail.order_type.equals("delivery", ignoreCase = true)) {
            "Delivery Instructions"
        } else {
            "Order Note"
        }

        // Only a bottom margin is added because the first card's vertical margin already spaces it
        // from above. Inner padding is 15dp on every side instead of the 18dp top and bottom used
        // elsewhere.
        CommonBox(
            scale = scale,
            modifier = modifier
                .padding(horizontal = 20.dp.times(scale))
                .padding(bottom = 12.dp.times(scale)),
            padding = PaddingValues(
                start = 15.dp.times(scale),
                top = 15.dp.times(scale),
                end = 15.dp.times(scale),
                bottom = 15.dp.times(scale)
            ),
            elevation = 5.dp.times(scale),
            shape = RoundedCornerShape(10.dp.times(scale)),
        ) {
            OrderReceiptInstructionsBox(
                modifier = modifier,
                scale = scale,
                instructions = orderNote,
                orderDetailState = orderDetailDelegate,
            )
        }
    }

    // Delivery orders, matched without case, get the delivery box. Every other order type gets
    // the collection box, the only branch that receives the map-touch state.
    if (orderDetail.order_type.toNonNullString()
            .equals("delivery", ignoreCase = true)
    ) {
        CommonBox(
            scale = scale,
            modifier = modifier
                .padding(horizontal = 20.dp.times(scale)),
            padding = PaddingValues(
                start = 15.dp.times(scale),
                top = 18.dp.times(scale),
                end = 15.dp.times(scale),
                bottom = 18.dp.times(scale)
            ),
            elevation = 5.dp.times(scale),
            shape = RoundedCornerShape(10.dp.times(scale)),
        ) {
            // TrackOrderDeliveryContent returns a composable lambda, and the trailing () invokes
            // it immediately inside the card. Dropping the () would emit nothing.
            TrackOrderDeliveryContent(
                modifier = modifier,
                scale = scale,
                orderDetailDelegate = orderDetailDelegate,
            )()
        }
    } else {
        CommonBox(
            scale = scale,
            modifier = modifier
                .padding(horizontal = 20.dp.times(scale)),
            padding = PaddingValues(
                start = 15.dp.times(scale),
                top = 18.dp.times(scale),
                end = 15.dp.times(scale),
                bottom = 18.dp.times(scale)
            ),
            elevation = 5.dp.times(scale),
            shape = RoundedCornerShape(10.dp.times(scale)),
        ) {
            // Called the same way as the delivery content, returning a lambda that is invoked on
            // the spot.
            TrackOrderCollectionContent(
                modifier = modifier,
                scale = scale,
                orderDetailDelegate = orderDetailDelegate,
                isMapTouchedDelegate = isMapTouchedDelegate,
            )()
        }
    }

    // The only card that fills the width. It also leaves scale out, so CommonBox uses its
    // parameter default for scale here.
    CommonBox(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp.times(scale), vertical = 10.dp.times(scale)),
        padding = PaddingValues(
            start = 15.dp.times(scale),
            top = 18.dp.times(scale),
            end = 15.dp.times(scale),
            bottom = 18.dp.times(scale)
        ),
        elevation = 5.dp.times(scale),
        shape = RoundedCornerShape(10.dp.times(scale)),
    ) {
        OrderReceiptPaymentBox(
            modifier = modifier,
            scale = scale,
            orderDetailDelegate = orderDetailDelegate,
            currency = currency,
            showReviewScreenDelegate = showReviewScreenDelegate,
        )
    }
}

/**
 * Renders the payment card body. It has three independent sections: cart-dependent pricing and
 * payment details, a points message, and a review button. It reads the shared OrderDetail state,
 * and its one write is to showReviewScreenDelegate.
 */
@Composable
fun OrderReceiptPaymentBox(
    modifier: Modifier,
    scale: Float,
    orderDetailDelegate: MutableState<OrderDetail>,
    currency: String,
    showReviewScreenDelegate: MutableState<Boolean>,
) {
    val orderDetail by orderDetailDelegate

    Column(
        modifier = modifier
            .background(white, RectangleShape)
            .padding(16.dp.times(scale))
    ) {
        // Price rows, the payment row and the failure reason all need a non-empty cart_view whose
        // first entry has a restaurant. Without that, only the points and review sections can
        // appear.
        if (orderDetail.cart_view != null &&
            orderDetail.cart_view!!.size > 0 &&
            orderDetail.cart_view!![0].restaurant != null
        ) {
            PriceRowItem(scale = scale, orderDetail = orderDetail)
            Spacer(modifier = modifier.height(12.dp.times(scale)))

            // With no payment_method the whole 45dp payment row is omitted, while the failure
            // reason below can still show.
            if (orderDetail.payment_method != null) {
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .height(45.dp.times(scale))
                        .background(offWhite, RoundedCornerShape(10.dp.times(scale)))
                        .padding(horizontal = 17.dp.times(scale)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The formatted amounts are computed but not shown in the label.
                    val paymentText = if (orderDetail.payment_method!!.equals("stripe", ignoreCase = true)) {
                        if (orderDetail.order_grand_total > orderDetail.wallet_amount) {
                            (orderDetail.order_grand_total - orderDetail.wallet_amount).format()
                        } else {
                            orderDetail.order_grand_total.format()
                        }
                        "Paid via Credit/Debit card"
                    } else if (orderDetail.payment_method.equals("cod", ignoreCase = true)) {
                        // The value of each branch is its last expression, so only the label
                        // string is kept.
                        val status = orderDetail.status
                        orderDetail.order_grand_total.format()
                        // Any status other than "delivered" (matched without case), including
                        // null, shows "Cash Payment Unpaid".
                        if (!status.equals("delivered", ignoreCase = true)) "Cash Payment Unpaid" else "Cash Payment"
                    } else if (orderDetail.payment_method.equals("wallet", ignoreCase = true) ||
                        orderDetail.payment_method.equals("credit", ignoreCase = true)
                    ) {
                        if (orderDetail.order_grand_total > orderDetail.wallet_amount) {
                            (orderDetail.order_grand_total - orderDetail.wallet_amount).format()
                        } else {
                            orderDetail.order_grand_total.format()
                        }
                        "Paid via Credit"
                    } else {
                        ""
                    }

                    // Only "cod" gets the cash icon. Stripe, wallet, credit and any unmatched
                    // method all show the card image.
                    Image(
                        painter = if (orderDetail.payment_method.equals("cod", ignoreCase = true)) {
                            painterResource(id = R.drawable.ic_cod_yellow)
                        } else {
                            painterResource(id = R.drawable.img_card)
                        },
                        contentDescription = null,
                        modifier = modifier.size(34.dp.times(scale), 24.dp.times(scale)),
                    )

                    // The masked card suffix appears only for stripe. If card_view is null, the
                    // safe call passes null to toNonNullString, and the "**** " prefix is still
                    // drawn.
                    if (orderDetail.payment_method!!.equals("stripe", ignoreCase = true)) {
                        Text(
                            text = "**** ${orderDetail.card_view?.card_number.toNonNullString()}",
                            modifier = modifier.padding(horizontal = 10.dp.times(scale)),
                            color = colorResource(id = R.color.green_37BD6B),
                            fontSize = 14.sp.times(scale),
                            fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Medium)),
                            lineHeight = 14.sp.times(scale),
                        )
                    }

                    // The weighted spacer takes the leftover row width, pushing the label to the
                    // end. For an unmatched method the label is the empty string, so the end of
                    // the row stays blank.
                    Spacer(modifier = modifier.weight(1f))

                    // One line keeps long labels from growing the fixed 45dp row height.
                    Text(
                        text = paymentText,
                        color = colorResource(id = R.color.green_37BD6B),
                        fontSize = 14.sp.times(scale),
                        fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Medium)),
                        lineHeight = 14.sp.times(scale),
                        maxLines = 1,
                    )
                }
            }

            // The failure reason lives inside the cart check, so a failed order without a usable
            // cart_view shows no reason.
            if (orderDetail.failed_reason.toNonNullString() != "") {
                MarginVertical(15, scale)
                CommonTextViewSize16(
                    text = "Failed reason",
                    fontSize = 16.sp.times(scale),
                    fontFamily = gilroySemiFont,
                )
                // Arguments are positional: the dimmed modifier, the text, 12sp size, weight 500,
                // colour, then 21sp line height.
                CommonTextViewSize14(
                    modifier.alpha(0.5f),
                    orderDetail.failed_reason.toString(),
                    12.sp.times(scale),
                    FontWeight(500),
                    mateBlack,
                    21.sp.times(scale),
                    fontFamily = gilroyNormalFont,
                )
            }
        }

        // Sits outside the cart check. It needs strictly positive points and a status other than
        // "failed". A null status passes this test, while 0 points hides the message.
        if (orderDetail.order_point > 0.0f &&
            !orderDetail.status.equals("failed", ignoreCase = true)
        ) {
            Spacer(modifier = modifier.height(10.dp.times(scale)))
            // Positional arguments give full width, the message, 18sp size and weight 500, with
            // the text centred.
            CommonTextViewSize16(
                modifier.fillMaxWidth(),
                "You've earned ${orderDetail.order_point.format()} points",
                18.sp.times(scale),
                FontWeight(500),
                fontFamily = gilroySemiFont,
                textAlign = TextAlign.Center,
            )
        }

        // Shown only for delivered orders that have no reviews yet. Once reviews is non-null the
        // button disappears on the next recomposition.
        if (orderDetail.status.equals("delivered", ignoreCase = true) && orderDetail.reviews == null) {
            Spacer(modifier = modifier.height(16.dp.times(scale)))
            Box(
                modifier = modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // Tapping sets showReviewScreenDelegate to true. Nothing in this function sets it
                // back to false, so the state's owner must reset it.
                AppThemeButton(
                    scale,
                    { showReviewScreenDelegate.value = true },
                    stringResource(R.string.add_review),
                    modifier.padding(bottom = 0.dp.times(scale)),
                    RoundedCornerShape(40.dp.times(scale)),
                    PaddingValues(
                        start = 24.dp.times(scale),
                        top = 10.dp.times(scale),
                        end = 24.dp.times(scale),
                        bottom = 10.dp.times(scale)
                    ),
                    fontSize = 12.sp.times(scale),
                    fontWeight = FontWeight(500),
                    fontFamily = gilroyMediumBoldFont,
                )
            }
        }
    }
}
