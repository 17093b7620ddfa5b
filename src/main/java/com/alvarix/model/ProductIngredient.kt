package com.alvarix.model

/**
 * An ingredient of a dine-in product. with and without say whether it can be added or taken off;
 * isAlreadyRemoved marks it taken off, which is charged at price_without.
 */
data class ProductIngredient(
    val id: String? = null,
    val ingredient_id: String? = null,
    val ingredient_name: String? = null,
    val price: Float = 0f,
    val price_without: Float = 0f,
    val with: Boolean = false,
    val without: Boolean = false,
    val quantity: Int = 0,
    val isAlreadyRemoved: Boolean = false,
)
