package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.alvarix.model.TipModel

/**
 * Applies the chosen tip: stores its amount as the gratuity and remembers which option is selected.
 */
internal class DineInBasketTipSelectedAction(
    val tip: TipModel,
    val index: Int,
    val cartGratuity: MutableFloatState,
    val selectedTipIndex: MutableState<Int>,
    val showEditTip: MutableState<Boolean>,
) : (Float?) -> Unit {
    override operator fun invoke(value: Float?) {
        // The value passed in is ignored. The gratuity always comes from tip.amount, and a null
        // amount throws.
        cartGratuity.floatValue = tip.amount!!
        selectedTipIndex.value = index
        // Only the option at index 4 opens the tip editor.
        showEditTip.value = (index == 4)
    }
}
