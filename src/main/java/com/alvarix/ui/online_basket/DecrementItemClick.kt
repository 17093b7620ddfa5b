/*
 * Used as a one-argument callback on a cart item, it sets the decrement flag to true and then
 * stores that item as the selected one.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableState
import com.alvarix.model.CartItem

internal class DecrementItemClick(
    private val decrementQuantityDelegate: MutableState<Boolean>,
    private val selectedCartItemDelegate: MutableState<CartItem?>
) : Function1<CartItem, Unit> {
    override fun invoke(removeItem: CartItem): Unit {
        decrementQuantityDelegate.value = true
        selectedCartItemDelegate.value = removeItem
        return Unit
    }
}
