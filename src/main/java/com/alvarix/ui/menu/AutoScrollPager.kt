/*
 * Keeps moving a pager forward until its coroutine is cancelled: it waits three seconds, then
 * animates to the next page over half a second.
 */
package com.alvarix.ui.menu

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

suspend fun autoScrollPager(
    totalPages: Int,
    combinedPagerState: PagerState
) {
    // With zero or one page there is nothing to cycle, so it returns at once.
    if (totalPages <= 1) return

    while (true) {
        delay(3000L) // wait before animating scroll
        // The modulo wraps the last page back to the first; with 4 pages, page 3 goes to 0.
        val nextPage = (combinedPagerState.currentPage + 1) % totalPages
        combinedPagerState.animateScrollToPage(
            page = nextPage,
            animationSpec = tween(durationMillis = 500)
        )
    }
}
