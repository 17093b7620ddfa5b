package com.alvarix.ui.order_history

import u0.PagerState

/**
 * Index 1 is zero-based, so this targets the second page. Suspends until the animation ends.
 */
suspend fun scrollPagerToSecond(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
