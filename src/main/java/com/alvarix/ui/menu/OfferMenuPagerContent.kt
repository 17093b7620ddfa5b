/*
 * Renders one voucher page of the offer pager: a banner image with a darkened text panel over it
 * showing the voucher's title and message. The banner always comes from the restaurant's first
 * promotion, so every page shows the same image and only the text changes with page. While
 * isLoading is true the image shows a shimmer, and an absent or failing image falls back to the
 * placeholder drawable.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black as Black
import com.alvarix.ui.theme.white as White
import com.alvarix.ui.theme.fredokaNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.utils.shimmerBackground

class OfferMenuPagerContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val restaurant: MutableState<Restaurant>,
    private val isLoading: MutableState<Boolean>,
    private val listOfCoupons: SnapshotStateList<RestaurantVoucher>,
) {
  @Composable
  fun invoke(pagerScope: PagerScope, page: Int) {
    // banner of the restaurant's first promotion, if any
    val imageUrl =
        if (restaurant.value.promotions != null && restaurant.value.promotions!!.size > 0)
            restaurant.value.promotions!![0].image_url
        else ""
    // The Box stacks the image and text panel. With scale 1 the content gets 20 dp side padding
    // and then another 10 dp on every side.
    Box(
        modifier =
            modifier
                .padding(horizontal = (20 * scale).dp)
                .fillMaxWidth(1f)
                .requiredHeight(IntrinsicSize.Min)
                .padding((10 * scale).dp)) {
          // The caller's modifier is reused here, so anything it carries applies to the image as
          // well as the outer Box.
          AsyncImage(
              model = imageUrl,
              contentDescription = null,
              modifier =
                  modifier
                      .fillMaxWidth(1f)
                      // use shimmerBg
                      .shimmerBackground(isLoading = isLoading.value),
              placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
              error = painterResource(id = R.drawable.restaurant_banner_placeholder),
              contentScale = ContentScale.Crop,
          )
          // The 20% black layer darkens the banner behind the text. Its own padding is 20 dp
          // horizontal and 10 dp vertical at scale 1.
          Column(
              modifier =
                  Modifier.fillMaxWidth(1f)
                      .background(color = Black.copy(alpha = 0.2f))
                      .requiredHeight(IntrinsicSize.Min)
                      .padding((20 * scale).dp, (10 * scale).dp)) {
                // page indexes listOfCoupons directly, so page must be below its size. A null
                // title becomes a non-null string before uppercasing.
                CommonTextViewSize16(
                    mValue = listOfCoupons[page].voucher_title.toNonNullString().uppercase(),
                    mTextSize = 20.sp * scale,
                    mFontWeight = FontWeight(600),
                    mFontFamily = fredokaNormalFont,
                    mTextColor = colorResource(R.color.green_98FFDA),
                    mMaxLine = 5)
                // At scale 1 the message is 16 sp under the 20 sp title, separated by 12 dp of top
                // padding.
                CommonTextViewSize16(
                    mValue = listOfCoupons[page].voucher_message.toNonNullString(),
                    mTextSize = 16.sp * scale,
                    mFontWeight = FontWeight(500),
                    mFontFamily = gilroySemiFont,
                    mTextColor = White,
                    mModifier = modifier.padding(top = (12 * scale).dp),
                    mMaxLine = 5)
                Spacer(modifier = Modifier.height((10 * scale).dp))
              }
        }
  }
}
