/*
 * Renders one option of a lazy tip list and connects its click to DineInBasketTipSelectedAction,
 * which writes the shared gratuity, selected index and editor visibility states.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alvarix.model.TipModel
import com.alvarix.ui.online_basket.GetTip

/**
 * Row content of the tip list: one selectable tip option.
 */
class DineInBasketTipItemContent(
    val items: List<Any?>,
    val scale: Float,
    val selectedTipIndex: MutableState<Int>,
    val cartGratuity: MutableFloatState,
    val showEditTip: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Every entry in items must be a TipModel; any other type fails this cast.
        val tip: TipModel = items[index] as TipModel
        // Reading selectedTipIndex during composition makes each row recompose when another option
        // is chosen, so the highlight moves.
        val selected = index == selectedTipIndex.value
        val onSelect = remember(tip, index) {
            DineInBasketTipSelectedAction(
                tip = tip,
                index = index,
                cartGratuity = cartGratuity,
                selectedTipIndex = selectedTipIndex,
                showEditTip = showEditTip
            )
        }

        GetTip(
            scale = scale,
            itemViewState = tip,
            isSelected = selected,
            onItemClick = onSelect
        )
    }
}
