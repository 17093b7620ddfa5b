/*
 * Draws one row of a lazy list of amount strings through AddressRow. A row is marked as selected
 * when its index equals the shared isSelect value. Tapping a row runs a SelectItemCallback that
 * saves both the index and the row's string.
 */
package com.alvarix.ui.credit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alvarix.ui.my_addresses.AddressRow

class PaymentMethodItemContent(
    private val items: List<String>,
    private val scale: Float,
    private val isSelect: MutableIntState,
    private val selectedItem: MutableState<String>
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        val tmpParam = this.items[index]
        // Every row compares against one shared index, so at most one row is shown as selected.
        val _isSelect = this.isSelect.intValue == index
        // Remembered per index, so recomposition reuses the same callback for a row.
        val invoke = remember(key1 = index) {
            SelectItemCallback(
                index = index,
                isSelect = isSelect,
                selectedItem = selectedItem
            )
        }
        AddressRow(scale, tmpParam, selected = _isSelect, onItemClick = invoke)
    }
}
