/*
 * Drives a collapsing top bar from a column's scroll position. Scrolling by the bar's expanded
 * collapsible height fully collapses it, and scroll 0 fully expands it. Both collapse and expand
 * launch animated scrolls in the shared coroutine scope.
 */
package com.alvarix.compose_collapsing_app_bar

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CollapsingTopAppBarColumnState(
    coroutineScope: CoroutineScope,
    internal val scrollState: CustomScrollState,
) : BaseCollapsingTopAppBarState(coroutineScope) {
    override fun collapse(animationSpec: AnimationSpec<Float>) {
        coroutineScope.launch {
            scrollState.animateScrollTo(value = barCollapsibleContentExpandedHeightPx, animationSpec = animationSpec)
        }
    }

    override fun expand(animationSpec: AnimationSpec<Float>) {
        coroutineScope.launch {
            scrollState.animateScrollTo(value = 0, animationSpec = animationSpec)
        }
    }

    internal override val collapsibleHeightPx: State<Int>
        get() = derivedStateOf {
            // The remaining height is the expanded height minus the scroll offset, clamped at 0.
            // For example, expanded 200 with scroll 150 gives 50, and scroll 300 gives 0.
            val collapsibleHeightPx = barCollapsibleContentExpandedHeightPx - scrollingOffsetPx.toInt()
            if (collapsibleHeightPx < 0) {
                0
            } else {
                collapsibleHeightPx
            }
        }

    internal override val scrollingOffsetPx: Float
        get() = scrollState.value
}
