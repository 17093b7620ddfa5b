/*
 * Builds one basket row and its add and remove handlers, which keep two lists aligned: the order
 * list stored through MyPreferences and the cartItems list that Compose observes. Each handler
 * finds the line in the stored list by product id and updates it there, then writes a copied
 * OrderItem into cartItems so the row recomposes. Removing the last unit keeps the line, marking
 * it i_delete with quantity 0. Remove indexes cartItems with the position found in the stored
 * list, so both lists must hold the same lines in the same order.
 */
package com.alvarix.ui.dinein_basket

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson

/**
 * Content of a draggable basket row: shows the cart line with add and remove actions
 * that keep the stored order list and the on-screen cart in step.
 */
internal class DineInBasketItemAddRemove(
    val item: OrderItem,
    val modifier: Modifier,
    val myPreferences: MyPreferences,
    val index: Int,
    val cartItems: SnapshotStateList<OrderItem>,
) {
    @Composable
    operator fun invoke() {
        // The handlers are remembered keyed only on myPreferences, so they keep the cartItems list
        // given when they were first built.
        val onAdd = remember(myPreferences) {
            createAddItemAction(myPreferences = myPreferences, cartItems = cartItems)
        }
        val onRemove = remember(myPreferences) {
            createRemoveItemAction(myPreferences = myPreferences, cartItems = cartItems)
        }

        DineInCartItems(item, modifier, onAdd, onRemove)
    }

    companion object {
        private fun createAddItemAction(
            myPreferences: MyPreferences,
            cartItems: SnapshotStateList<OrderItem>,
        ): (OrderItem) -> Unit {
            // Add matches stored lines by product id, including lines already flagged i_delete,
            // and raises the quantity by 1; if nothing matches, only cartItems changes.
            return { newItem ->
                val index = myPreferences.selectedOrderItemList.indexOfFirst { element ->
                    element.product_id.toNonNullString() == newItem.product_id.toNonNullString()
                }
                if (index > -1) {
                    myPreferences.updateOrderItemQuantityAtIndex(index, 1)
                }
                val iterator = cartItems.listIterator()
                while (iterator.hasNext()) {
                    val cartItem = iterator.next()
                    // The cart line is found by equality with the clicked item, not by product id;
                    // e.g. price 2.5 at quantity 3 becomes quantity 4 with sub_total and total
                    // 10.0.
                    if (newItem == cartItem) {
                        val quantity = cartItem.quantity + 1
                        // price stays the unit price; the line's totals are unit price times
                        // quantity, as in the stored list.
                        val total = cartItem.price * quantity
                        iterator.set(
                            cartItem.copy(
                                quantity = quantity,
                                sub_total = total,
                                total = total
                            )
                        )
                    } else {
                        iterator.set(cartItem)
                    }
                }
            }
        }

        private fun createRemoveItemAction(
            myPreferences: MyPreferences,
            cartItems: SnapshotStateList<OrderItem>,
        ): (OrderItem) -> Unit {
            // Remove skips stored lines already flagged i_delete, so a deleted line is not
            // decremented again.
            return { newItem ->
                val cartIndex = myPreferences.selectedOrderItemList.indexOfFirst { element ->
                    element.product_id.toNonNullString() == newItem.product_id.toNonNullString() && !element.i_delete
                }
                if (cartIndex != -1) {
                    // At quantity 1 the line is flagged deleted with quantity 0, and the stored
                    // list receives the same flag through the third argument.
                    if (newItem.quantity == 1) {
                        val delete = true
                        cartItems[cartIndex] = cartItems[cartIndex].copy(
                            quantity = 0,
                            i_delete = delete
                        )
                        myPreferences.updateOrderItemQuantityAtIndex(cartIndex, -1, delete)

                        Log.e("DiineincartItems", Gson().toJson(cartItems).toString())
                    } else {
                        myPreferences.updateOrderItemQuantityAtIndex(cartIndex, -1)
                        val line = cartItems[cartIndex]
                        // The clicked item's quantity only picks the branch; the new value comes
                        // from the cart line, e.g. price 4.0 at quantity 3 gives quantity 2 and
                        // totals of 8.0.
                        val quantity = line.quantity - 1
                        val total = line.price * quantity
                        cartItems[cartIndex] = line.copy(quantity = quantity, sub_total = total, total = total)
                    }
                }
            }
        }
    }
}
