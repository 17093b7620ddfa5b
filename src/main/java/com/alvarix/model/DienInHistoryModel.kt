package com.alvarix.model

import java.util.ArrayList

/**
 * The customer's dine-in order history, one page of it.
 */
data class DienInHistoryModel(
    val current_page: Int = 0,
    val last_page: Int = 0,
    val data: ArrayList<OrderHistoryData>? = null,
)
