package com.alvarix.ui.online_basket

import Cd.E_2
import S0.b0_2
import com.alvarix.model.CartItem
import kotlin.jvm.functions.Function1

/**
 * Each tap sets the increment flag and stores the tapped item, even when the same item is tapped
 * again.
 */
internal class IncrementItemClick(
    private val incrementQuantityDelegate: b0_2,
    private val selectedCartItemDelegate: b0_2
) : Function1<CartItem, E_2> {
    override fun invoke(addItem: CartItem): E_2 {
        incrementQuantityDelegate.value = true
        selectedCartItemDelegate.value = addItem
        return E_2.a
    }
}
