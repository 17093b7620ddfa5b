/*
 * Draws one tab per category in the observed list and ties tab selection to a shared index state
 * and a list scroll position. Clicking a tab writes its index to that shared state, which
 * recomposes the selected flags. It then animates the list to the item at that same index, so tab
 * i is expected to match list item i.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoryTabItems(
    private val listOfCategory: SnapshotStateList<MenuItem>, private val scope: CoroutineScope,
    private val listState: LazyListState, private val menuIndexState: MutableIntState, private val scale: Float
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Because the categories live in a snapshot list, adding or removing one recomposes this
        // loop. Label size is 16 sp times scale, so a scale of 1.5 gives 24 sp.
        listOfCategory.forEachIndexed { index, category ->
            Tab(
                selected = index == menuIndexState.intValue,
                onClick = { selectMenuIndex(index, scope, menuIndexState, listState) },
                selectedContentColor = mateBlack, unselectedContentColor = mateBlack,
                text = { CommonTextViewSize16(text = category.category_name.toNonNullString(), fontSize = 16.sp * scale, fontWeight = FontWeight.W500, fontFamily = gilroySemiFont) },
            )
        }
    }

    // Selects the tab and scrolls the menu list to the matching category.
    private fun selectMenuIndex(
        i: Int, scope: CoroutineScope,
        menuIndexState: MutableIntState, listState: LazyListState
    ) {
        // The index is set before the coroutine starts, so the selection changes at once rather
        // than after the scroll ends.
        menuIndexState.intValue = i
        scope.launch {
            // The call is launched because the scroll animation suspends; an offset of 0 aligns
            // the item's start with the list's start.
            listState.animateScrollToItem(i, 0)
        }
    }
}
