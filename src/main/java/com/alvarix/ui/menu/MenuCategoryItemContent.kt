/*
 * Renders one menu category as a lazy list item: an animated Surface whose positioning callback
 * records this category's name as the current header, then the header content that compares
 * against that name. A category title follows. Data flows one way: layout writes
 * currentHeaderState, and MenuCategoryHeaderContent reads it to update menuIndexDelegate.
 */
package com.alvarix.ui.menu

import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroySemiFont

class MenuCategoryItemContent(
    private val menuItem: MenuItem,
    private val filterList: List<Menu>,
    private val modifier: Modifier,
    private val scale: Float,
    private val currentHeaderState: MutableState<String?>,
    private val iy: Int,
    private val listState: LazyListState,
    private val menuIndexDelegate: MutableIntState,
) {
  @Composable
  fun invoke(lazyItemScope: LazyItemScope) {
    // animateItem is a LazyItemScope extension, so the receiver must be entered explicitly.
    val itemModifier = with(lazyItemScope) { Modifier.animateItem() }
    Surface(
        modifier =
            itemModifier.onGloballyPositioned(
                remember(menuItem) {
                  { _: LayoutCoordinates ->
                    Log.e("TAG", "OfferMenu: " + menuItem.category_name.toNonNullString())
                    // Each placed category overwrites the shared header, so the most recently
                    // positioned category wins.
                    currentHeaderState.value = menuItem.category_name.toNonNullString()
                  }
                })) {
          MenuCategoryHeaderContent(menuItem, currentHeaderState, iy, listState, menuIndexDelegate)
              .invoke()
        }
    // The title depends on the whole filterList being non-empty, not on this category's contents;
    // with scale 1.5 it gets 30 dp horizontal and 15 dp vertical padding and 30 sp text.
    if (filterList.isNotEmpty()) {
      CommonTextViewSize16(
          text = menuItem.category_name.toString(),
          modifier = modifier.fillMaxWidth(1f).padding((20 * scale).dp, (10 * scale).dp),
          fontWeight = FontWeight(500),
          fontSize = 20.sp * scale,
          fontFamily = gilroySemiFont,
          maxLines = 5)
    }
  }
}
