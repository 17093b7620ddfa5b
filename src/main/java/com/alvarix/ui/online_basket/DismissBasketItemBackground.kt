/*
 * Builds the background behind a swiped basket row, giving DismissBackground a delete action bound
 * to this row's item.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alvarix.model.CartItem
import com.alvarix.ui.common_widget.DismissBackground

internal class DismissBasketItemBackground(
    private val scale: Float,
    private val item: CartItem,
    private val selectedCartItem: MutableState<CartItem?>,
    private val decrementQuantity: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        // Keyed on item so that a row showing a different item gets a fresh action instead of
        // zeroing the previous item.
        val deleteAction = remember(item) {
            DismissBasketItemAction(item, selectedCartItem, decrementQuantity)
        }
        DismissBackground(
            scale,
            deleteAction
        )
    }
}
