/*
 * Captures the full Order type for Gson, so fromJson can return an Order.
 */
package com.alvarix.ui.dine_in_history

import com.alvarix.model.Order
import com.google.gson.reflect.TypeToken

class DineInOrderToken : TypeToken<Order>() {
}
