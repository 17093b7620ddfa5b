/*
 * Suspends while the pager animates to page index 1, the second page.
 */
package com.alvarix.ui.order_history

import androidx.compose.foundation.pager.PagerState

suspend fun scrollPagerToSecond(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
