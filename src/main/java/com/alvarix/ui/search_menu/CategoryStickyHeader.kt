/*
 * Wraps the category label in a Surface as wide as the lazy list. Whenever that Surface is laid
 * out or moved, it writes its category name into shared state, so the screen can tell which
 * category header is current.
 */
package com.alvarix.ui.search_menu

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.layout.onGloballyPositioned
import com.alvarix.model.MenuItem

class CategoryStickyHeader(
    private val menuList: MenuItem,
    private val currentHeaderState: MutableState<String>,
    private val modifier: Modifier,
    private val scale: Float
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        Column {
            // fillParentMaxWidth exists only inside LazyItemScope, so the item scope passed in is
            // entered here.
            with(lazyItemScope) {
                Surface(
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .onGloballyPositioned {
                            // The header that was laid out last becomes the current one
                            currentHeaderState.value = menuList.category_name.toString()
                        },
                    content = { CategoryNameText(menuList, modifier, scale)() }
                )
            }
        }
    }
}
