/*
 * Supplies the foreground of a swipeable basket row by building increment and decrement click
 * handlers from the shared flags and selected-item state, then handing them to BasketItems with
 * the item.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.alvarix.model.CartItem
import com.alvarix.ui.dinein_basket.BasketItems

internal class BasketItemDraggableContent(
    private val scale: Float,
    private val item: CartItem,
    private val modifier: Modifier,
    private val incrementQuantity: MutableState<Boolean>,
    private val selectedCartItem: MutableState<CartItem?>,
    private val decrementQuantity: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        // Remembered without keys, so the handlers are built once per composition slot; they take
        // only state holders, not the item.
        val onIncrement = remember {
            IncrementItemClick(incrementQuantity, selectedCartItem)
        }
        val onDecrement = remember {
            DecrementItemClick(decrementQuantity, selectedCartItem)
        }

        BasketItems(
            scale,
            item,
            modifier,
            onIncrement,
            onDecrement
        )
    }
}
