/*
 * Draws one page of the offers pager: a rounded banner image, a dark overlay with the coupon's
 * title and message, and a row of page-indicator dots. The restaurant and loading flag are shared
 * states read on each composition, and the coupon list plus the page index pick the text and the
 * highlighted dot. Every page shows the same banner, because the image comes from the restaurant's
 * first promotion, not from the coupon.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.montserratBoldFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.white
import com.alvarix.utils.shimmerBackground

class CouponPagerPage(private val modifier: Modifier,
                      private val scale: Float,
                      private val restaurant: MutableState<Restaurant>,
                      private val isLoading: MutableState<Boolean>,
                      private val listOfCoupons:List<RestaurantVoucher>) {
    /**
     * The page index must be within listOfCoupons.indices, because the text reads
     * listOfCoupons[page] directly.
     */
    @Composable
    operator fun invoke(page:Int) {
        // Only promotions[0] is used, so every coupon page shares one banner. With no promotions
        // the model is an empty string, and the placeholder and error drawables cover the image
        // slot.
        val imageUrl = if (restaurant.value.promotions != null && restaurant.value.promotions!!.size > 0)
            restaurant.value.promotions!![0].image_url
        else ""

        // The clip rounds the whole stack, so the image, the overlay and the dots all share the 10
        // dp × scale corners.
        Box(
            modifier = modifier
                .padding(horizontal = (24 * scale).dp)
                .fillMaxWidth()
                .height((100 * scale).dp)
                .clip(RoundedCornerShape((10 * scale).dp))
        ) {
            // The incoming modifier is reused here and on the text and dots below, so anything the
            // caller puts in it is applied to each of these children as well as to the outer Box.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = modifier
                    .fillMaxWidth()
                    .shimmerBackground(isLoading = isLoading.value),
                placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                error = painterResource(id = R.drawable.restaurant_banner_placeholder),
                contentScale = ContentScale.Crop
            )

            // Declared after the image, so it draws on top of it. The 40% black fill darkens the
            // banner behind the yellow and white text.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(black.copy(alpha = .4f))
                    .padding(horizontal = (20 * scale).dp, vertical = (10 * scale).dp)
            ) {

                // A null title becomes an empty string through toNonNullString before uppercase,
                // e.g. "summer deal" shows as "SUMMER DEAL".
                CommonTextViewSize16(
                    text = listOfCoupons[page].voucher_title.toNonNullString()
                        .uppercase(),
                    color = colorResource(
                        id = R.color.yellow_FAF42B
                    ),
                    fontFamily = montserratBoldFont,
                    fontSize = 19.sp * scale,
                )

                // The "valid till" suffix appears only when voucher_to is non-empty, e.g. message
                // "10% off" with voucher_to "Friday" gives "10% off valid till Friday", while an
                // empty voucher_to leaves just "10% off".
                CommonTextViewSize16(
                    text =
                    if (listOfCoupons[page].voucher_to.toNonNullString() == "")
                        "${listOfCoupons[page].voucher_message.toNonNullString()}"
                    else
                        "${listOfCoupons[page].voucher_message.toNonNullString()} valid till ${listOfCoupons[page].voucher_to}",
                    color = white,
                    fontFamily = montserratSemiBoldFont,
                    fontSize = 16.sp * scale,
                    modifier = modifier.padding(top = (12 * scale).dp)
                )
                Spacer(modifier = Modifier.height((10 * scale).dp))
            }

            // Page indicator dots, the current page drawn wider and red
            Row(
                modifier = modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = (10 * scale).dp)
            ) {
                // There is one dot for each coupon. With three coupons on page 1, the dots are
                // white 5, red 12 and white 5 dp wide, all 5 dp tall, times scale.
                for (index in listOfCoupons.indices) {
                    Box(
                        modifier = modifier
                            .padding(end = (4 * scale).dp)
                            .size(
                                width = if (index == page) (12 * scale).dp else (5 * scale).dp,
                                height = (5 * scale).dp
                            )
                            .clip(CircleShape)
                            .background(if (index == page) red else white, CircleShape)
                    )
                }
            }
        }
    }
}
