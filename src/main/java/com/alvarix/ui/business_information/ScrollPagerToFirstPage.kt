/*
 * Suspends while the pager animates back to page 0, so it must run inside a coroutine.
 */
package com.alvarix.ui.business_information

import androidx.compose.foundation.pager.PagerState

suspend fun scrollPagerToFirstPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(0)

}
