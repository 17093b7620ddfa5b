/*
 * Zeroes the given item's quantity in place, then publishes it as the selected item and sets the
 * decrement flag.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableState
import com.alvarix.model.CartItem

suspend fun clearSelectedCartItemQuantity(
    it: CartItem,
    selectedCartItem: MutableState<CartItem?>,
    decrementQuantity: MutableState<Boolean>
) {

    it.quantity = 0
    selectedCartItem.value = it
    decrementQuantity.value = true
}
