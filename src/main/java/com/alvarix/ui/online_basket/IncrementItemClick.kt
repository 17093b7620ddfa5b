/*
 * Used as a one-argument callback on a cart item, it sets the increment flag to true and then
 * stores that item as the selected one.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableState
import com.alvarix.model.CartItem

internal class IncrementItemClick(
    private val incrementQuantityDelegate: MutableState<Boolean>,
    private val selectedCartItemDelegate: MutableState<CartItem?>
) : Function1<CartItem, Unit> {
    override fun invoke(addItem: CartItem): Unit {
        incrementQuantityDelegate.value = true
        selectedCartItemDelegate.value = addItem
        return Unit
    }
}
