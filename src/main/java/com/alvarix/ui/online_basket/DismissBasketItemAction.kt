/*
 * Deletes a basket line on swipe by zeroing its quantity, selecting it, then raising the decrement
 * flag; any exception is printed and swallowed.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableState
import com.alvarix.model.CartItem

internal class DismissBasketItemAction(
    private val item: CartItem,
    private val selectedCartItem: MutableState<CartItem?>,
    private val decrementQuantity: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        try {
            item.quantity = 0
            selectedCartItem.value = item
            decrementQuantity.value = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
