/*
 * Writes this row's index into the shared menu index while the row's category matches the header
 * held in shared state and the list has scrolled off its first item. It keeps no state of its own
 * and writes only to menuIndexDelegate.
 */
package com.alvarix.ui.menu

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.toNonNullString

class MenuCategoryHeaderContent(
    private val menuItem: MenuItem,
    private val currentHeaderState: MutableState<String?>,
    private val iy: Int,
    private val listState: LazyListState,
    private val menuIndexDelegate: MutableIntState,
) {
  @Composable
  fun invoke() {
    // Both conditions must hold: with firstVisibleItemIndex 0 (list at top), a matching category
    // still leaves the index unchanged.
    val isCurrentHeader =
        menuItem.category_name.toNonNullString() == currentHeaderState.value &&
            remember { derivedStateOf { listState.firstVisibleItemIndex } }.value > 0
    if (isCurrentHeader) {
      Log.e("TAG", "OfferMenu: ${iy} || ${currentHeaderState.value}")
      // This repeats on every recomposition while the condition holds, so the last matching row
      // rendered sets the value.
      menuIndexDelegate.intValue = iy
    }
  }
}
