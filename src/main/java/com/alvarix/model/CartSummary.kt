package com.alvarix.model

/**
 * Result row of the cart DAOs' "SUM(quantity) as items, SUM(Total) as total" queries.
 */
class CartSummary {
    @JvmField
    var items: Int = 0

    @JvmField
    var total: Float = 0f
}
