/*
 * Returns the index of the first fully visible list item, scanning from the end when reverse is
 * true, or -1 when none qualifies.
 */
package app.challenge

import androidx.compose.foundation.lazy.LazyListState

fun LazyListState.findVisibleRangeIndex(reverse: Boolean): Int =
    layoutInfo.visibleItemsInfo
        .let { if (reverse) it.reversed() else it }
        .firstOrNull { item ->
            val end = item.offset + item.size
            // A partly clipped item at either viewport edge does not count.
            item.offset >= layoutInfo.viewportStartOffset &&
                    end <= layoutInfo.viewportEndOffset
        }
        ?.index ?: -1
