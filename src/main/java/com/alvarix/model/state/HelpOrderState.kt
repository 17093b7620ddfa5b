package com.alvarix.model.state

import com.alvarix.model.OrderHistory

/**
 * Starts with an empty order list, never null, before any data arrives.
 */
data class HelpOrderState(
    val listOfOrders : List<OrderHistory> = emptyList()
)
