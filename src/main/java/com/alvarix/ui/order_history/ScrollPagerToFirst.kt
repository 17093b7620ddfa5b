/*
 * Suspends while the pager animates to page index 0, the first page.
 */
package com.alvarix.ui.order_history

import androidx.compose.foundation.pager.PagerState

suspend fun scrollPagerToFirst(pagerState: PagerState) {
    pagerState.animateScrollToPage(0)
}
