/*
 * Shows an "Offers" heading, a horizontal pager of coupon pages and a bottom margin, all scaled by
 * one factor. Each pager page is drawn by a new CouponPagerPage that shares the restaurant and
 * loading states and indexes the coupon list by the page number. The caller owns pagerState, and
 * its page count decides how many pages the pager lays out.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.montserratSemiBoldFont

class OffersSection(
    private val listOfCoupons: List<RestaurantVoucher>,
    private val modifier: Modifier,
    private val scale: Float,
    private val pagerState: PagerState,
    private val restaurant: MutableState<Restaurant>,
    private val isLoading: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // With no coupons the whole section, heading, pager and margin included, is left out
        // rather than shown empty.
        if (listOfCoupons.isNotEmpty()) {

            CommonTextViewSize16(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = (24 * scale).dp, vertical = (10 * scale).dp),
                text = "Offers",
                fontSize = 19.sp * scale,
                fontWeight = FontWeight(600),
                fontFamily = montserratSemiBoldFont,
            )

            Spacer(modifier = modifier.height((10 * scale).dp))

            // The page count comes from pagerState, not from listOfCoupons. It must not exceed the
            // list size, or CouponPagerPage reads past the end of listOfCoupons.
            HorizontalPager(state = pagerState) { page ->
                CouponPagerPage(modifier,scale,restaurant,isLoading,listOfCoupons).invoke(page)
            }

            MarginVertical(margin = 17, scale = scale)

        }

    }
}
