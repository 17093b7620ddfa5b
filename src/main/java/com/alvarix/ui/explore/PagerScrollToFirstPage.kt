/*
 * A suspending action that jumps pagerState to the first page, index 0, without animation.
 */
package com.alvarix.ui.explore

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class PagerScrollToFirstPage(private val pagerState: PagerState) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(0)
    }
}
