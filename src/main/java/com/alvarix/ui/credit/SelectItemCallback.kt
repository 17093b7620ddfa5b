/*
 * Click handler that saves its row index in isSelect and the clicked string in selectedItem, the
 * same pair AmountInputCard sets when it adds an entry.
 */
package com.alvarix.ui.credit

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class SelectItemCallback(
    private val index: Int,
    private val isSelect: MutableIntState,
    private val selectedItem: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        this.isSelect.intValue = this.index
        this.selectedItem.value = value
    }
}
