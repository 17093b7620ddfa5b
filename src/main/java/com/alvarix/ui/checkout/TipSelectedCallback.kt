/*
 * Handles a tip click: writes the tip's amount to the cart's tip, records this index as the shared
 * selected index, and shows the edit-tip state only when the index is 4.
 */
package com.alvarix.ui.checkout

import androidx.compose.runtime.MutableState
import com.alvarix.model.TipModel
import com.alvarix.ui.online_basket.CartViewModel

class TipSelectedCallback(
    private val viewModel: CartViewModel?,
    private val tip: TipModel,
    private val index: Int,
    private val selectedTipIndex: MutableState<Int>,
    private val showEditTip: MutableState<Boolean>
) : Function1<Float?, Unit> {
    override fun invoke(value: Float?) {
        // This requires a non-null viewModel and tip amount.
        viewModel?.cartTip!!.value = tip.amount!!
        updateSelectedTipIndex(selectedTipIndex, index)
        updateShowEditTip(showEditTip, index == 4)
    }

    private fun updateSelectedTipIndex(selectedTipIndex: MutableState<Int>, index: Int) {
        selectedTipIndex.value = index
    }

    private fun updateShowEditTip(showEditTip: MutableState<Boolean>, value: Boolean) {
        showEditTip.value = value
    }

}
