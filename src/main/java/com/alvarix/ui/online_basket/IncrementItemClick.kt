package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableState as b0_2
import kotlin.Unit as E_2
import com.alvarix.model.CartItem

/**
 * Each tap sets the increment flag and stores the tapped item, even when the same item is tapped
 * again.
 */
internal class IncrementItemClick(
    private val incrementQuantityDelegate: b0_2<Boolean>,
    private val selectedCartItemDelegate: b0_2<CartItem?>
) : Function1<CartItem, E_2> {
    override fun invoke(addItem: CartItem): E_2 {
        incrementQuantityDelegate.value = true
        selectedCartItemDelegate.value = addItem
        return E_2
    }
}
