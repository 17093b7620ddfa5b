/*
 * Handles a tap on an order item by logging it as JSON, storing it as the selected item and
 * setting the flag that opens the add-on ingredients dialog.
 */
package com.alvarix.ui.dinein_menu

import android.util.Log
import androidx.compose.runtime.MutableState
import com.alvarix.model.OrderItem
import com.google.gson.Gson

class OrderItemClickAction(
    private val selectedOrderItem: MutableState<OrderItem>,
    private val showAddonIngredientsDialog: MutableState<Boolean>
) : (OrderItem) -> Unit {
    override fun invoke(orderItem: OrderItem) {
        Log.e("TAG", "DineInSearchPage: ${Gson().toJson(orderItem)}")
        selectedOrderItem.value = orderItem
        showAddonIngredientsDialog.value = true
    }

}
