package com.alvarix.ui.online_basket

import Cd.E_2
import S0.b0_2
import com.alvarix.model.CartItem
import kotlin.jvm.functions.Function1

internal class DecrementItemClick(
    private val decrementQuantityDelegate: b0_2,
    private val selectedCartItemDelegate: b0_2
) : Function1<CartItem, E_2> {
    /**
     * Each tap sets the decrement flag and stores the tapped item, even when the same item is
     * tapped again.
     */
    override fun invoke(removeItem: CartItem): E_2 {
        decrementQuantityDelegate.value = true
        selectedCartItemDelegate.value = removeItem
        return E_2.a
    }
}
