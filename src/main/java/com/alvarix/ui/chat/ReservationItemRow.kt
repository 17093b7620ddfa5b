/*
 * Draws one reservation as a white elevated card: a restaurant image on the left, then the
 * restaurant name, two rows of booking details, and a pill-shaped action button. Every size,
 * padding and font size is a design value multiplied by the scale factor from WithDesignScale. The
 * button's label and whether it responds both depend on reservation.selected. A tap reports the
 * item to the caller through onItemClick.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.Reservation
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable

/**
 * The reservation defaults to a freshly constructed Reservation(). Each nullable field below goes
 * through toNonNullString before it is shown. onItemClick is only ever called with the code 1 and
 * the reservation this row was built from.
 */
@Composable
fun ReservationItemRow(
    modifier: Modifier = Modifier,
    reservation: Reservation = Reservation(),
    onItemClick: (Int, Reservation) -> Unit
) {
    // All dimensions scale the same way. At scale 1.5 the 10dp corner radius becomes 15dp and the
    // 5dp elevation becomes 7.5dp.
    WithDesignScale { scale ->
        Card(
            modifier = modifier
                .fillMaxWidth(1f),
            shape = RoundedCornerShape((10 * scale).dp),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = (5 * scale).dp)
        ) {
            // The caller's modifier is chained onto this column, and again onto most nested
            // elements, not only onto the card. Anything the caller passes, such as padding or a
            // click handler, is applied again at each of those levels.
            Column(
                modifier = modifier
                    .padding(
                        horizontal = (8 * scale).dp,
                        vertical = (8 * scale).dp
                    ),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Uses the image URL of the first promotion, but only when the promotions list
                    // exists and is non-empty. Otherwise the model is the empty string. If the
                    // first promotion has no image_url, the model becomes null.
                    val orderImage =
                        if (reservation.restaurant?.promotions?.isNotEmpty() == true) reservation.restaurant?.promotions?.get(0)?.image_url else ""
                    // One placeholder drawable covers both the loading state and the failure
                    // state. The image is cropped to fill a 79dp square with rounded corners at
                    // scale 1.
                    AsyncImage(
                        model = orderImage,
                        contentDescription = "",
                        modifier = modifier
                            .size((79 * scale).dp)
                            .clip(RoundedCornerShape((7 * scale).dp)),
                        placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                        error = painterResource(id = R.drawable.restaurant_banner_placeholder),
                        contentScale = ContentScale.Crop
                    )
                    Column(
                        modifier = modifier
                            .padding(
                                start = (10 * scale).dp,
                            ),
                    ) {
                        // The restaurant name wraps to at most two lines and then ends in an
                        // ellipsis. Font padding is turned off here and in the other labels, so
                        // line heights follow the scaled font size.
                        Text(
                            text = reservation.restaurant?.restaurant_name.toNonNullString(),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = TextStyle(
                                color = mateBlack,
                                fontSize = 11.sp * scale,
                                fontWeight = FontWeight(500),
                                fontFamily = gilroySemiFont,
                                textAlign = TextAlign.Start,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                        // SpaceBetween across the full remaining width keeps the name on the left
                        // and the time on the right. Each label ends in a literal trailing space.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            modifier = modifier
                                .fillMaxWidth(1f)
                                .padding(
                                    top = (7 * scale).dp,
                                ),
                        ) {
                            // The label text is hard-coded English wrapped around the field value,
                            // not a string resource.
                            Text(
                                text = "Name: ${reservation.customer_name.toNonNullString()} ",
                                style = TextStyle(
                                    color = colorResource(id = R.color.grey_8F8F8A),
                                    fontSize = 9.sp * scale,
                                    fontWeight = FontWeight(500),
                                    fontFamily = gilroyMediumBoldFont,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            )
                            Text(
                                text = "Time: ${reservation.booking_time.toNonNullString()} ",
                                style = TextStyle(
                                    color = colorResource(id = R.color.grey_8F8F8A),
                                    fontSize = 9.sp * scale,
                                    fontWeight = FontWeight(500),
                                    fontFamily = gilroyMediumBoldFont,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )

                            )
                        }
                        // Second detail row, laid out like the first but with 5dp rather than 7dp
                        // of top spacing.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            modifier = modifier
                                .fillMaxWidth(1f)
                                .padding(
                                    top = (5 * scale).dp,
                                ),
                        ) {
                            Text(
                                text = "Date: ${reservation.booking_date.toNonNullString()} ",
                                style = TextStyle(
                                    color = colorResource(id = R.color.grey_8F8F8A),
                                    fontSize = 9.sp * scale,
                                    fontWeight = FontWeight(500),
                                    fontFamily = gilroyMediumBoldFont,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            )
                            // guest_count also goes through toNonNullString, so the field is
                            // converted to text before it is placed after "Guests:".
                            Text(
                                text = "Guests: ${reservation.guest_count.toNonNullString()} ",
                                style = TextStyle(
                                    color = colorResource(id = R.color.grey_8F8F8A),
                                    fontSize = 9.sp * scale,
                                    fontWeight = FontWeight(500),
                                    fontFamily = gilroyMediumBoldFont,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            )
                        }
                        // Modifier order sets the button's geometry. The outer padding (8 top, 4
                        // end) lies outside the rounded background. The 10/6 padding sits inside
                        // the background but outside the fixed 40dp height and the click area. At
                        // scale 1 the pill is therefore 6 + 40 + 6 = 52dp tall, while only the
                        // inner 40dp responds to taps. The last 4/5 padding insets the text within
                        // that area.
                        Box(
                            modifier = modifier
                                .align(alignment = Alignment.CenterHorizontally)
                                .padding(
                                    top = (8 * scale).dp,
                                    end = (4 * scale).dp,
                                )
                                .background(primaryColor, RoundedCornerShape((40 * scale).dp))
                                .padding(
                                    horizontal = (10 * scale).dp,
                                    vertical = (6 * scale).dp
                                )
                                .height((40 * scale).dp)
                                .debounceClickable(
                                    800L,
                                    onClick = {
                                        if (reservation.selected == false) {
                                            // The callback runs only when selected is exactly
                                            // false. A null selected falls through, so that row
                                            // shows the "Help with this reservation" label but
                                            // ignores taps. 800L is passed to debounceClickable
                                            // together with this handler.
                                            onItemClick(1, reservation)
                                        }
                                    }
                                )
                                .padding(
                                    horizontal = (4 * scale).dp,
                                    vertical = (5 * scale).dp
                                ),
                        ) {
                            // Only selected == true shows "Selected". Both false and null show the
                            // help prompt.
                            val text =
                                if (reservation.selected == true) "Selected" else "Help with this reservation"

                            // Font size is passed as a separate argument rather than inside the
                            // TextStyle, and the white text color comes from a color resource
                            // rather than the theme constant used for the card.
                            Text(
                                text = text,
                                modifier = modifier
                                    .align(alignment = Alignment.Center),
                                fontSize = 9.sp * scale,
                                style = TextStyle(
                                    color = colorResource(R.color.white),
                                    fontWeight = FontWeight(500),
                                    fontFamily = gilroyMediumBoldFont,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
