/*
 * Draws the top block of an order receipt from the current value of orderDetailState. It shows a
 * round image card, the restaurant name (a tap opens that restaurant's menu), the total amount,
 * the order number, the item count and date, and a toggle that slides the cart items in and out.
 * The caller owns isShowCartItemState, and this code only flips it. That one flag drives both the
 * toggle label and the AnimatedVisibility. Every size is multiplied by scale, and the caller's
 * modifier is chained into each child, so whatever it carries is repeated on every element.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.model.OrderDetail

/**
 * Must be called inside a ColumnScope. The restaurant name row and the date row rely on
 * RowScope.weight, and the card relies on ColumnScope.align. A null navController leaves the name
 * visible but makes taps on it do nothing.
 */
@Composable
internal fun ColumnScope.OrderReceiptDetailsBox(
    modifier: Modifier,
    scale: Float,
    navController: NavController?,
    curDrawable: Painter,
    orderDetailState: MutableState<OrderDetail>,
    currency: String,
    isShowCartItemState: MutableState<Boolean>
) {
    // Padding scales linearly with scale. For example, a scale of 1.5 gives 22.5dp horizontally
    // and 24dp vertically.
    Column(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(
                horizontal = (15 * scale).dp,
                vertical = (16 * scale).dp
            ),
    ) {

        // The circle is 68*scale across, with a shadow of 5*scale. Because the Card has
        // CircleShape, the image that fills it is shown as a circle.
        Card(
            modifier = modifier
                .size((68 * scale).dp)
                .align(Alignment.CenterHorizontally),
            shape = CircleShape,
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = (5 * scale).dp)
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(
                painter = curDrawable,
                contentDescription = null,
                modifier = modifier.fillMaxSize()
            )
        }
        Row(
            modifier = modifier.padding(top = (13 * scale).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name all width the total does not need, which pushes the total
            // to the row's right edge.
            CommonTextViewSize16(
                modifier = modifier
                    .weight(1f)
                    .debounceClickable(800L, onClick = remember(navController) {
                        {
                            if (navController != null) {
                                val route = NavigationItem.RESTAURANT_MENU.route
                                // The menu route is the base route, a slash and the first cart
                                // entry's restaurant id, e.g. id 42 gives route + "/42". Without
                                // such an entry the tap does nothing.
                                val restaurant = orderDetailState.value.cart_view?.firstOrNull()?.restaurant
                                if (restaurant != null) navController.navigate(route + "/" + restaurant.id)
                            }
                        }
                    }),
                text = orderDetailState.value.cart_view?.firstOrNull()?.restaurant?.restaurant_name.toNonNullString(),
                fontSize = 18.sp * scale,
                fontWeight = FontWeight(500),
                fontFamily = gilroySemiFont,
                textAlign = TextAlign.Start
            )
            // The figure shown is order_grand_total plus charity_amount, formatted once and
            // prefixed with currency unchanged. For example, 20.0 and 1.5 are summed to 21.5
            // before format() runs.
            CommonTextViewSize16(
                text = currency + (orderDetailState.value.order_grand_total + orderDetailState.value.charity_amount).format(),
                fontSize = 18.sp * scale,
                fontWeight = FontWeight(500),
                fontFamily = gilroyMediumBoldFont
            )
        }
        Row(
            modifier = modifier.padding(top = (27 * scale).dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_receipt_bill),
                contentDescription = "Order No",
                modifier = modifier.size((24 * scale).dp),
                tint = primaryColor
            )
            CommonTextViewSize16(
                modifier = modifier.padding(start = (12 * scale).dp),
                text = "Order No. " + orderDetailState.value.id,
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(500),
                fontFamily = gilroyMediumBoldFont
            )
        }

        Row(
            modifier = modifier
                .padding(top = (27 * scale).dp)
                .fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The count sums quantity over all cart entries rather than counting entries. Entries
            // with quantities 2 and 3 give "5 items". A null cart_view or an empty list gives "0
            // items".
            CommonTextViewSize14(
                text = "${orderDetailState.value.cart_view?.sumOf { it.quantity
                } ?: 0} items",
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(500),
                color = colorResource(R.color.grey_8F8F8A).copy(alpha = 0.7f),
                lineHeight = 19.sp * scale,
                fontFamily = gilroyMediumBoldFont
            )
            // This draws a round dot separator. The padding comes before size, so the dot is
            // 2*scale wide and sits after a 6*scale gap. The background is applied after size, so
            // only the dot is filled.
            Spacer(
                modifier = modifier
                    .padding(start = (6 * scale).dp)
                    .size((2 * scale).dp)
                    .background(colorResource(R.color.grey_8F8F8A).copy(alpha = 0.7f), CircleShape)
            )
            // weight(1f) lets the date take the space between the dot and the toggle, which keeps
            // the toggle at the right edge. The created value is formatted with the "dd MMM yyyy"
            // pattern, and toNonNullString covers a null result.
            CommonTextViewSize14(
                modifier = modifier
                    .padding(start = (5 * scale).dp)
                    .weight(1f),
                text = formatTimestampZulu(
                    orderDetailState.value.created, "dd MMM yyyy"
                ).toNonNullString(),
                fontSize = 12.sp * scale,
                fontWeight = FontWeight(500),
                color = colorResource(R.color.grey_8F8F8A).copy(alpha = 0.7f),
                lineHeight = 21.sp * scale,
                fontFamily = gilroyMediumBoldFont,
                textAlign = TextAlign.Start
            )
            // Modifier order matters here. The border and clip come before clickable, so the press
            // ripple stays inside the rounded outline. The padding comes after clickable, so the
            // padded area is part of the tap target.
            CommonTextViewSize14(
                modifier = modifier
                    .defaultMinSize(minWidth = (90 * scale).dp)
                    .border((1 * scale).dp, black, RoundedCornerShape((20 * scale).dp))
                    .clip(RoundedCornerShape((20 * scale).dp))
                    .clickable(onClick = remember {
                        {
                            // Each tap flips the shared flag. The label and the AnimatedVisibility
                            // below both read it and recompose to match.
                            isShowCartItemState.value = !isShowCartItemState.value
                        }
                    })
                    .padding(horizontal = (8 * scale).dp, vertical = (2 * scale).dp),
                text = if (isShowCartItemState.value) "Hide" else "View Item",
                fontSize = 12.sp * scale,
                fontWeight = FontWeight(500),
                color = black,
                lineHeight = 21.sp * scale,
                fontFamily = montserratMediumFont
            )
        }

        // On enter, the content starts 20 pixels down, whatever its height. On exit, it moves down
        // by half its own height; for example, 300px of content ends 150px lower. The remember
        // calls keep both offset lambdas as the same instances across recompositions.
        AnimatedVisibility(
            visible = isShowCartItemState.value,
            enter = slideInVertically(initialOffsetY = remember<(Int) -> Int> { { 20 } }),
            exit = slideOutVertically(
                animationSpec = tween(),
                targetOffsetY = remember<(Int) -> Int> { { it / 2 } }
            )
        ) {
            // cart_view is passed as a lambda, so it is read only when that lambda is invoked, not
            // here. The returned value is then invoked with this AnimatedVisibilityScope as its
            // argument.
            OrderReceiptAnimatedContent(modifier, scale, { orderDetailState.value.cart_view })(this)
        }

    }
}
