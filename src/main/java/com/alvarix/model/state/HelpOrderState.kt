package com.alvarix.model.state

import com.alvarix.model.OrderHistory

/**
 * Starts with an empty order list, never null, and loading, before any data arrives.
 */
data class HelpOrderState(
    val listOfOrders : List<OrderHistory> = emptyList(),
    val isLoading : Boolean = true
)
