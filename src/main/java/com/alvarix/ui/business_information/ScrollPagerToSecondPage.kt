/*
 * Suspends while the pager animates to page index 1, the second page.
 */
package com.alvarix.ui.business_information

import androidx.compose.foundation.pager.PagerState

suspend fun scrollPagerToSecondPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
