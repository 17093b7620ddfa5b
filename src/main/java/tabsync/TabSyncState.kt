package tabsync

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/** Which tab matches the list item at the centre of a tabbed lazy list. */
class TabSyncState(
    val selectedTabIndex: Int,
    val lazyListState: LazyListState,
    val coroutineScope: CoroutineScope,
    val syncedIndices: List<Int>,
    val smoothScroll: Boolean
)
