/*
 * Suspends while the pager animates to page 0, the active bookings page.
 */
package com.alvarix.ui.booking_history

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToActiveTab(pagerState:PagerState){
    pagerState.animateScrollToPage(0)
}
