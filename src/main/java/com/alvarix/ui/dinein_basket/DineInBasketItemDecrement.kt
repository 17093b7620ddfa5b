/*
 * Draws the swipe background for a basket row and supplies the action that deletes that row's
 * line. The action finds the first stored line with the item's product id that is not yet flagged
 * i_delete. It then flags the cartItems entry at the same position with quantity 0 and passes the
 * deletion on to the stored list, so both lists must share the same order.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.DismissBackground
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences

/**
 * Swipe background of a basket row; its action marks the matching cart line as deleted.
 */
internal class DineInBasketItemDecrement(
    val scale: Float,
    val myPreferences: MyPreferences,
    val item: OrderItem,
    val cartItems: SnapshotStateList<OrderItem>,
) {
    @Composable
    operator fun invoke() {
        // Rebuilt when the row's item changes, so the action targets the row's current product id.
        val onAction = remember(myPreferences, item) {
            createDismissAction(myPreferences = myPreferences, item = item, cartItems = cartItems)
        }

        DismissBackground(scale, onAction)
    }

    companion object {
        private fun createDismissAction(
            myPreferences: MyPreferences,
            item: OrderItem,
            cartItems: SnapshotStateList<OrderItem>,
        ): () -> Unit {
            return {
                val cartIndex = myPreferences.selectedOrderItemList.indexOfFirst { element ->
                    element.product_id.toNonNullString() == item.product_id.toNonNullString() && !element.i_delete
                }
                // With no undeleted match, e.g. on a second swipe, nothing changes.
                if (cartIndex != -1) {
                    val delete = true
                    cartItems[cartIndex] = cartItems[cartIndex].copy(
                        quantity = 0,
                        i_delete = delete
                    )
                    myPreferences.updateOrderItemQuantityAtIndex(cartIndex, -1, delete)
                }
            }
        }
    }
}
