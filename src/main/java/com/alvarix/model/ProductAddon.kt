package com.alvarix.model

/**
 * An add-on group of a dine-in product: between min_quantity and max_quantity picks of addon's
 * children; selectedQuantity counts them.
 */
data class ProductAddon(
    val addon: Addon? = null,
    val min_quantity: Int = 0,
    val max_quantity: Int = 0,
    val selectedQuantity: Int = 0,
)
