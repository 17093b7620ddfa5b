package listutils

import androidx.compose.foundation.lazy.LazyListState

/**
 * Index of the visible item across the middle of the viewport, or -1. With [lastWhenAtEnd], a list
 * scrolled to its end gives its last item.
 */
fun LazyListState.getCenterItemIndex(lastWhenAtEnd: Boolean): Int {
    val info = layoutInfo
    val visible = info.visibleItemsInfo
    if (visible.isEmpty()) return -1
    if (lastWhenAtEnd && !canScrollForward) return visible.last().index
    val center = (info.viewportStartOffset + info.viewportEndOffset) / 2
    return visible.firstOrNull { it.offset <= center && it.offset + it.size > center }?.index ?: -1
}
