package com.alvarix.ui.menu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.gilroySemiFont

/**
 * Emits an "Offers" heading and a horizontal pager of vouchers for a lazy list item.
 */
class OfferMenuItemContent(
    private val listOfCoupons: SnapshotStateList<RestaurantVoucher>,
    private val modifier: Modifier,
    private val scale: Float,
    private val pagerState: PagerState,
    private val restaurant: MutableState<Restaurant>,
    private val isLoading: MutableState<Boolean>,
) {
  @Composable
  fun invoke(lazyItemScope: LazyItemScope) {
    // With no vouchers nothing is emitted, so neither a heading nor an empty pager appears.
    if (listOfCoupons.isNotEmpty()) {
      CommonTextViewSize16(
          mValue = "Offers",
          mModifier = modifier.fillMaxWidth(1f).padding((20 * scale).dp, (10 * scale).dp),
          mFontWeight = FontWeight(500),
          mTextSize = 20.sp * scale,
          mFontFamily = gilroySemiFont,
          mMaxLine = 5)
      // The page count in pagerState must not exceed listOfCoupons.size, because each page indexes
      // the list by its page number.
      HorizontalPager(
          state = pagerState,
      ) { page ->
        OfferMenuPagerContent(modifier, scale, restaurant, isLoading, listOfCoupons)
            .invoke(this, page)
      }
    }
  }
}
