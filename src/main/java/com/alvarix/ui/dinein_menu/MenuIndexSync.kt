/*
 * Keeps a menu index in step with scrolling by re-checking the list layout on every snapshot
 * change for the first visible Int-keyed item inside the offset band. That item's key becomes the
 * index. The collect keeps running until its coroutine is cancelled.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun menuIndexSync(listState:LazyListState,offset:MutableIntState,menuIndex:MutableIntState) =
    snapshotFlow {
        listState.findMenuItem(offset)
    }.distinctUntilChanged()
        .collect {
            // A null result, when no item lies in the band, leaves the index unchanged.
            it?.let { menuItem ->
                if (menuItem.key is Int)
                    menuIndex.intValue = menuItem.key as Int
            }
        }

// First visible item with an Int key whose offset lies between the top offset and 301.
fun LazyListState.findMenuItem(offset:MutableIntState): LazyListItemInfo? =
    layoutInfo.visibleItemsInfo.firstOrNull { visibleItem ->
        visibleItem.key !=null &&  visibleItem.key is Int &&  offset.intValue <= visibleItem.offset && visibleItem.offset < 301
    }
