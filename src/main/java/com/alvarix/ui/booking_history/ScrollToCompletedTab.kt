/*
 * Suspends while the pager animates to page 1, the completed bookings page.
 */
package com.alvarix.ui.booking_history

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToCompletedTab(pagerState: PagerState){
    pagerState.animateScrollToPage(1)
}
