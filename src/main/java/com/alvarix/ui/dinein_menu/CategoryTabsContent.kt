/*
 * Draws one Material tab per category in the UI state and, on a tap, switches the selected
 * category and reloads menu data. The shared menuIndex holds the selected position. It drives each
 * tab's selected flag, its border colour and, through CategoryTitleContent, the title weight. A
 * tap updates menuIndex and the state's selectCategoryId before any fetch starts.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white

class CategoryTabsContent(
    private val uiState: State<UiState>,
    private val modifier: Modifier,
    private val scale: Float,
    private val baseViewModel: BaseViewModel,
    private val businessId: String,
    private val viewModel: DineInMenuViewModel?,
    private val menuIndex: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        uiState.value.listOfCategory.forEachIndexed { index, categories ->
            Tab(
                selected = index == menuIndex.intValue,
                onClick = remember(index, uiState, categories, baseViewModel, businessId, viewModel) {
                    {
                        menuIndex.intValue = index
                        // Must come before the fetch below, which reads selectCategoryId back from
                        // the state.
                        uiState.value.selectCategoryId = categories.id.toString()
                        baseViewModel.getDineInEposMenu(businessId, uiState.value.selectCategoryId.toNonNullString())
                        viewModel?.getDineInMenu()
                    }
                },
                modifier = modifier
                    .background(if (index == menuIndex.intValue) black else grey, RectangleShape)
                    .padding(top = 4.dp * scale)
                    .background(white, RectangleShape),
                text = {
                    CategoryTitleContent(scale, categories, index, menuIndex)
                },
                selectedContentColor = mateBlack,
                unselectedContentColor = mateBlack
            )

        }
    }
}
