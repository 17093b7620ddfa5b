/*
 * A suspend function object for coroutineScope.launch that animates the pager to the tab index
 * fixed at construction; the received scope is not used.
 */
package com.alvarix.ui.dine_in_history

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Scrolls the pager to the selected tab
internal class DineInHistoryPagerScrollToTab(
    private val pagerState: PagerState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(index)
    }
}
