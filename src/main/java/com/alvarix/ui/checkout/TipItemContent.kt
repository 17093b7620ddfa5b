/*
 * Renders one tip option in a lazy list. It takes the tip at index from items and marks it
 * selected when index equals the shared selectedTipIndex. GetTip receives a click handler that
 * updates that shared index and the showEditTip flag.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alvarix.model.TipModel
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.GetTip

class TipItemContent(
    private val items: List<TipModel>,
    private val scale: Float,
    private val viewModel: CartViewModel?,
    private val selectedTipIndex: MutableState<Int>,
    private val showEditTip: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {

        val tip = items[index]
        val selected = index == selectedTipIndex.value


        GetTip(
            scale,
            tip,
            isSelected = selected,
            onItemClick = remember(viewModel, tip, index) {
                TipSelectedCallback(
                    viewModel,
                    tip,
                    index,
                    selectedTipIndex,
                    showEditTip
                )
            }
        )

    }
}
