package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableState as b0_2
import kotlin.Unit as E_2
import com.alvarix.model.CartItem

internal class DecrementItemClick(
    private val decrementQuantityDelegate: b0_2<Boolean>,
    private val selectedCartItemDelegate: b0_2<CartItem?>
) : Function1<CartItem, E_2> {
    /**
     * Each tap sets the decrement flag and stores the tapped item, even when the same item is
     * tapped again.
     */
    override fun invoke(removeItem: CartItem): E_2 {
        decrementQuantityDelegate.value = true
        selectedCartItemDelegate.value = removeItem
        return E_2
    }
}
