/*
 * Suspending helper that jumps the list to the given index with zero offset.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListState.scrollToLastIndex(lastIndex: Int) {
scrollToItem(lastIndex, 0)
}
