package com.alvarix.ui.online_basket

import com.alvarix.model.CartItem

/**
 * Reading items[index] still throws for an index out of range.
 */
fun onlineOrderBasketItemTypeUpdate(
    items: List<CartItem>,
) = { index: Int ->
    items[index]
    // All items share the same (null) content type
    null
}
