/*
 * A suspending action that jumps pagerState to the second page, index 1, without animation.
 */
package com.alvarix.ui.explore

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class PagerScrollToSecondPage(private val pagerState: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(1)
    }
}
